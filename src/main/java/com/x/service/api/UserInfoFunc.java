package com.x.service.api;

import com.x.service.entity.user.UserInfo;

import rx.functions.Func1;

/**
 * Maps UserInfo items through ApiGateway.wrapUser3 for the owner. Items that are not UserInfo
 * throw ClassCastException.
 */
final class UserInfoFunc implements Func1 {

    private final ApiGateway owner;

    private UserInfoFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new UserInfoFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.wrapUser3((UserInfo)arg0);
    }
}
