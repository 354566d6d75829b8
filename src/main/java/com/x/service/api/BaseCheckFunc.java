package com.x.service.api;

import com.x.service.entity.Base;

import rx.functions.Func1;

/**
 * Maps Base items through ApiGateway.wrapBase5, which is separate from the wrapBase3, wrapBase4 and
 * wrapBase6 paths.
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
        return owner.wrapBase5((Base)arg0);
    }
}
