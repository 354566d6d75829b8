package com.x.service.api;

import rx.functions.Func1;

/**
 * Passes each Throwable with the owner to ApiGateway.handleError and returns its result.
 */
final class ThrowableFunc implements Func1 {

    private final ApiGateway owner;

    private ThrowableFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new ThrowableFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.handleError((Throwable)arg0);
    }
}
