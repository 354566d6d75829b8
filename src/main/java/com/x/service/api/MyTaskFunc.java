package com.x.service.api;

import com.x.service.entity.user.MyTask;

import rx.functions.Func1;

/**
 * Maps MyTask items through ApiGateway.wrap. Items that are not MyTask throw
 * ClassCastException.
 */
final class MyTaskFunc implements Func1 {

    private final ApiGateway owner;

    private MyTaskFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new MyTaskFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.wrap((MyTask)arg0);
    }
}
