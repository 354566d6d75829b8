package com.x.service.api;

import com.x.service.entity.user.Logout;

/**
 * Adapts ApiGateway.wrap to an Rx Func1; a non-Logout input throws ClassCastException.
 */
final class LogoutMapper implements rx.functions.Func1 {
  private final ApiGateway owner;

  private LogoutMapper(ApiGateway owner) {
    this.owner = owner;
  }

  public static rx.functions.Func1 create(ApiGateway owner) {
    return new LogoutMapper(owner);
  }

  @java.lang.Override
  public java.lang.Object call(java.lang.Object logout) {
    // A null input passes the cast and reaches wrap as null.
    return owner.wrap((Logout) logout);
  }
}
