package com.x.service.api;

import com.x.service.entity.Version;

import rx.functions.Func1;

/**
 * Maps Version items through ApiGateway.wrap. Items that are not Version throw
 * ClassCastException.
 */
final class VersionFunc implements Func1 {

    private final ApiGateway owner;

    private VersionFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new VersionFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.wrap((Version)arg0);
    }
}
