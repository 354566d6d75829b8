/*
 * Shared Action0 completion handler for loadUserData's bookshelf stream; it calls the empty
 * MainPresenter.onInitEmpty.
 */
package com.lorrinor.read.ui.main;

import rx.functions.Action0;

final class MainPresenterInitAction implements Action0 {
    private static final MainPresenterInitAction INSTANCE = new MainPresenterInitAction();

    private MainPresenterInitAction() {
    }

    public static Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        MainPresenter.onInitEmpty();
    }
}
