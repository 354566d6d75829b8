package com.x.service.api;

import com.x.service.entity.Base;

import rx.functions.Func1;

/**
 * Maps Base items through ApiGateway.wrapBase4 for the owner. Items that are not Base throw
 * ClassCastException.
 */
final class BaseMapFunc implements Func1 {

    private final ApiGateway owner;

    private BaseMapFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new BaseMapFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.wrapBase4((Base)arg0);
    }
}
