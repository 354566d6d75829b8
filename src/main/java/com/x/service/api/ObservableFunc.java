package com.x.service.api;

import rx.Observable;
import rx.functions.Func1;

/**
 * Casts each item to Observable and passes it with the owner to ApiGateway.withRetry.
 */
final class ObservableFunc implements Func1 {

    private final ApiGateway owner;

    private ObservableFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new ObservableFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.withRetry((Observable)arg0);
    }
}
