package com.x.service.api;

import com.x.service.entity.user.AdFreeConfig;

import rx.functions.Func1;

/**
 * Maps AdFreeConfig items through ApiGateway.wrap for the owner. Items that are not
 * AdFreeConfig throw ClassCastException.
 */
final class AdFreeConfigFunc implements Func1 {

    private final ApiGateway owner;

    private AdFreeConfigFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new AdFreeConfigFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.wrap((AdFreeConfig)arg0);
    }
}
