/*
 * Error callback for the sign request: the failure is cast to Throwable and passed to
 * handleLoginError, which opens login on a not-logged-in code.
 */
package com.lorrinor.read.ui.main;

import rx.functions.Action1;

final class LoginErrorConsumer implements Action1 {
    private final UserPresenter presenter;

    private LoginErrorConsumer(UserPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(UserPresenter presenter) {
        return new LoginErrorConsumer(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.handleLoginError((Throwable) o);
    }
}
