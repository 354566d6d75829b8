package com.x.service.api;

import rx.functions.Action1;

/**
 * This holds no state, so one shared instance passes every Throwable to ApiGateway.printError.
 */
final class ThrowableAction implements Action1 {

    private static final ThrowableAction INSTANCE = new ThrowableAction();

    private ThrowableAction() {}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Object arg0) {
        ApiGateway.printError((Throwable)arg0);
    }
}
