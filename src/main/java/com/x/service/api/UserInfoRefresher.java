package com.x.service.api;

import com.x.service.entity.user.UserInfo;

/**
 * Adapts ApiGateway.wrapUser2 to an Rx Func1; a non-UserInfo input throws
 * ClassCastException.
 */
final class UserInfoRefresher implements rx.functions.Func1 {
  private final ApiGateway owner;

  private UserInfoRefresher(ApiGateway owner) {
    this.owner = owner;
  }

  public static rx.functions.Func1 create(ApiGateway owner) {
    return new UserInfoRefresher(owner);
  }

  @java.lang.Override
  public java.lang.Object call(java.lang.Object userInfo) {
    // A null input passes the cast and reaches wrapUser2 as null.
    return owner.wrapUser2((UserInfo) userInfo);
  }
}
