package com.x.service.api;

import com.x.service.entity.user.NewTaskList;

/**
 * Adapts ApiGateway.wrap to an Rx Func1; any input that is not a NewTaskList throws
 * ClassCastException.
 */
final class NewTaskListMapper implements rx.functions.Func1 {
  private final ApiGateway owner;

  private NewTaskListMapper(ApiGateway owner) {
    this.owner = owner;
  }

  public static rx.functions.Func1 create(ApiGateway owner) {
    return new NewTaskListMapper(owner);
  }

  @java.lang.Override
  public java.lang.Object call(java.lang.Object newTaskList) {
    // A null input passes the cast and reaches wrap as null.
    return owner.wrap((NewTaskList) newTaskList);
  }
}
