/*
 * Shared stateless error callback: each Throwable goes to UserPresenter.ignoreError, which does
 * nothing, so the stream's failure is swallowed.
 */
package com.lorrinor.read.ui.main;

import rx.functions.Action1;

final class IgnoreErrorConsumer implements Action1 {
    private static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        UserPresenter.ignoreError((Throwable) o);
    }
}
