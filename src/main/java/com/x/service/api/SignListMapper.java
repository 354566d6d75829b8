package com.x.service.api;

import com.x.service.entity.user.SignList;

/**
 * Adapts ApiGateway.wrap to an Rx Func1; a non-SignList input throws
 * ClassCastException.
 */
final class SignListMapper implements rx.functions.Func1 {
  private final ApiGateway owner;

  private SignListMapper(ApiGateway owner) {
    this.owner = owner;
  }

  public static rx.functions.Func1 create(ApiGateway owner) {
    return new SignListMapper(owner);
  }

  @java.lang.Override
  public java.lang.Object call(java.lang.Object signList) {
    // A null input passes the cast and reaches wrap as null.
    return owner.wrap((SignList) signList);
  }
}
