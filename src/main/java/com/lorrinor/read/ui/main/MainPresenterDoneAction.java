/*
 * Shared Action0 completion handler for the acknowledge stream in loadBooks; it calls the empty
 * MainPresenter.onDoneEmpty.
 */
package com.lorrinor.read.ui.main;

import rx.functions.Action0;

final class MainPresenterDoneAction implements Action0 {
    private static final MainPresenterDoneAction INSTANCE = new MainPresenterDoneAction();

    private MainPresenterDoneAction() {
    }

    public static Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        MainPresenter.onDoneEmpty();
    }
}
