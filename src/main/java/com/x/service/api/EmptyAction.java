package com.x.service.api;

import rx.functions.Action0;

/**
 * This holds no state, so one shared instance calls the static ApiGateway.noop.
 */
final class EmptyAction implements Action0 {

    private static final EmptyAction INSTANCE = new EmptyAction();

    private EmptyAction() {}

    public static Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        ApiGateway.noop();
    }
}
