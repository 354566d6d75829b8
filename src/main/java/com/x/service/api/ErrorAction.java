package com.x.service.api;

import rx.functions.Action1;

/**
 * This holds no state, so one shared instance passes every Throwable to ApiGateway.logError.
 */
final class ErrorAction implements Action1 {

    private static final ErrorAction INSTANCE = new ErrorAction();

    private ErrorAction() {}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Object arg0) {
        ApiGateway.logError((Throwable)arg0);
    }
}
