package com.x.service.api;

import com.x.service.entity.user.UserInfo;

import rx.functions.Func1;

/**
 * Maps UserInfo items through ApiGateway.wrapUser4, which is separate from the wrapUser3 path
 * in UserInfoFunc.
 */
final class UserInfoSaveFunc implements Func1 {

    private final ApiGateway owner;

    private UserInfoSaveFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new UserInfoSaveFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.wrapUser4((UserInfo)arg0);
    }
}
