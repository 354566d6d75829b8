package com.x.service.api;

import com.x.service.entity.Base;

import rx.functions.Func1;

/**
 * Maps Base items through ApiGateway.wrapBase6 for the owner. Items that are not Base throw
 * ClassCastException.
 */
final class BaseStatusFunc implements Func1 {

    private final ApiGateway owner;

    private BaseStatusFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new BaseStatusFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.wrapBase6((Base)arg0);
    }
}
