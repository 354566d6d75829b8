package com.x.service.api;

import com.x.service.entity.user.Token;

import rx.functions.Func2;

/**
 * This needs no owner, so one shared instance combines a Token and an Integer through
 * ApiGateway.passThrough.
 */
final class TokenIntegerFunc implements Func2 {

    private static final TokenIntegerFunc INSTANCE = new TokenIntegerFunc();

    private TokenIntegerFunc() {}

    public static Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object arg0, final Object arg1) {
        return ApiGateway.passThrough((Token)arg0, (Integer)arg1);
    }
}
