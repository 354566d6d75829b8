/*
 * Error handler for fetchVersion's stream. It forwards each Throwable to
 * MainPresenter.onRequestError, which logs it and shows the server message or the fixed toast.
 */
package com.lorrinor.read.ui.main;

import rx.functions.Action1;

final class MainPresenterFetchErrorConsumer implements Action1<Throwable> {
    private final MainPresenter presenter;

    private MainPresenterFetchErrorConsumer(final MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final MainPresenter presenter) {
        return new MainPresenterFetchErrorConsumer(presenter);
    }

    @Override
    public void call(final Throwable p0) {
        presenter.onRequestError(p0);
    }
}
