package com.x.service.api;

import com.x.service.entity.Base;

import rx.functions.Func1;

/**
 * Maps Base items through ApiGateway.access$5700, which is separate from the access$5000, 5400 and
 * 5900 paths.
 */
final class BaseCheckFunc implements Func1 {

    private final ApiGateway owner;

    private BaseCheckFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new BaseCheckFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return ApiGateway.access$5700(owner, (Base)arg0);
    }
}
