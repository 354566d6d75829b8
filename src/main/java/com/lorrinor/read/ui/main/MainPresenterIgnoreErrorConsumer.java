/*
 * Shared Action1 error handler for loadBooks. It passes the Throwable to the empty
 * MainPresenter.ignoreError, so acknowledge failures have no visible effect.
 */
package com.lorrinor.read.ui.main;

import rx.functions.Action1;

final class MainPresenterIgnoreErrorConsumer implements Action1<Throwable> {
    private static final MainPresenterIgnoreErrorConsumer INSTANCE = new MainPresenterIgnoreErrorConsumer();

    private MainPresenterIgnoreErrorConsumer() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Throwable p0) {
        MainPresenter.ignoreError(p0);
    }
}
