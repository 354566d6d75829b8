package com.x.service.api;

import rx.e_2;
import rx.functions.Func1;

/**
 * Casts each item to e_2 and passes it with the owner to ApiGateway.access$3900.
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
        return ApiGateway.access$3900(owner, (e_2)arg0);
    }
}
