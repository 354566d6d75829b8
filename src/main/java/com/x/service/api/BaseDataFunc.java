package com.x.service.api;

import com.x.service.entity.Base;

import rx.functions.Func1;

/**
 * Maps Base items through ApiGateway.wrapBase3 for the owner. Items that are not Base throw
 * ClassCastException.
 */
final class BaseDataFunc implements Func1 {

    private final ApiGateway owner;

    private BaseDataFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new BaseDataFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.wrapBase3((Base)arg0);
    }
}
