package com.x.service.api;

import com.x.service.entity.ADConfig;

import rx.functions.Func1;

/**
 * Maps ADConfig items through ApiGateway.wrap. Items that are not ADConfig throw
 * ClassCastException.
 */
final class ADConfigFunc implements Func1 {

    private final ApiGateway owner;

    private ADConfigFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new ADConfigFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.wrap((ADConfig)arg0);
    }
}
