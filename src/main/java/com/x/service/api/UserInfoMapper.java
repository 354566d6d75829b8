package com.x.service.api;

import com.x.service.entity.user.UserInfo;

/**
 * Adapts ApiGateway.wrap to an Rx Func1; a non-UserInfo input throws
 * ClassCastException.
 */
final class UserInfoMapper implements rx.functions.Func1 {
  private final ApiGateway owner;

  private UserInfoMapper(ApiGateway owner) {
    this.owner = owner;
  }

  public static rx.functions.Func1 create(ApiGateway owner) {
    return new UserInfoMapper(owner);
  }

  @java.lang.Override
  public java.lang.Object call(java.lang.Object userInfo) {
    // A null input passes the cast and reaches wrap as null.
    return owner.wrap((UserInfo) userInfo);
  }
}
