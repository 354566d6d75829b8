package com.x.service.api;

import com.x.service.entity.user.Token;

/**
 * Adapts ApiGateway.wrap to an Rx Func1; a non-Token input throws ClassCastException.
 */
final class TokenMapper implements rx.functions.Func1 {
  private final ApiGateway owner;

  private TokenMapper(ApiGateway owner) {
    this.owner = owner;
  }

  public static rx.functions.Func1 create(ApiGateway owner) {
    return new TokenMapper(owner);
  }

  @java.lang.Override
  public java.lang.Object call(java.lang.Object token) {
    // A null input passes the cast and reaches wrap as null.
    return owner.wrap((Token) token);
  }
}
