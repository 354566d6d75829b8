/*
 * Error handler for loadAdConfig's getUserInfo stream. It forwards to MainPresenter.onLoginError,
 * which hides loading and clears the user on a no-login ApiException.
 */
package com.lorrinor.read.ui.main;

import rx.functions.Action1;

final class MainPresenterLoginErrorConsumer implements Action1<Throwable> {
    private final MainPresenter presenter;

    private MainPresenterLoginErrorConsumer(final MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final MainPresenter presenter) {
        return new MainPresenterLoginErrorConsumer(presenter);
    }

    @Override
    public void call(final Throwable p0) {
        presenter.onLoginError(p0);
    }
}
