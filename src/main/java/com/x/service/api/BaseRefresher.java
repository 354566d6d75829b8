/*
 * Adapts ApiGateway.refreshBase to an Rx Func1; a non-Base input throws ClassCastException, while
 * a null input reaches refreshBase as null.
 */
package com.x.service.api;

import com.x.service.entity.Base;

final class BaseRefresher implements rx.functions.Func1 {
  private final ApiGateway owner;

  private BaseRefresher(ApiGateway owner) {
    this.owner = owner;
  }

  public static rx.functions.Func1 create(ApiGateway owner) {
    return new BaseRefresher(owner);
  }

  @java.lang.Override
  public java.lang.Object call(java.lang.Object base) {
    return owner.refreshBase((Base) base);
  }
}
