/*
 * Error callback for the user-info request: the Throwable goes to handleLogoutError, which clears
 * the shown user when the server reports no login.
 */
package com.lorrinor.read.ui.main;

import rx.functions.Action1;

final class TaskErrorConsumer implements Action1 {
    private final UserPresenter presenter;

    private TaskErrorConsumer(UserPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(UserPresenter presenter) {
        return new TaskErrorConsumer(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.handleLogoutError((Throwable) o);
    }
}
