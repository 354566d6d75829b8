/*
 * Error handler for loadNewTasks. It forwards each Throwable to MainPresenter.onNetworkError,
 * which logs it and shows a toast only when it isn't an ApiException.
 */
package com.lorrinor.read.ui.main;

import rx.functions.Action1;

final class MainPresenterNetworkErrorConsumer implements Action1<Throwable> {
    private final MainPresenter presenter;

    private MainPresenterNetworkErrorConsumer(final MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final MainPresenter presenter) {
        return new MainPresenterNetworkErrorConsumer(presenter);
    }

    @Override
    public void call(final Throwable p0) {
        presenter.onNetworkError(p0);
    }
}
