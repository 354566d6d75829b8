/*
 * Error handler for loadUserData's bookshelf stream. It forwards to MainPresenter.handleLoadError,
 * not onRequestError, so the only effect is hiding the loading indicator.
 */
package com.lorrinor.read.ui.main;

import rx.functions.Action1;

final class MainPresenterRequestErrorConsumer implements Action1<Throwable> {
    private final MainPresenter presenter;

    private MainPresenterRequestErrorConsumer(final MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final MainPresenter presenter) {
        return new MainPresenterRequestErrorConsumer(presenter);
    }

    @Override
    public void call(final Throwable p0) {
        presenter.handleLoadError(p0);
    }
}
