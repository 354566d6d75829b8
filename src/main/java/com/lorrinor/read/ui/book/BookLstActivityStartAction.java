/*
 * Zero-argument RxJava callback that holds a BookDetialPresenter and calls its refreshView each
 * time it runs, for use wherever an Action0 is expected.
 */
package com.lorrinor.read.ui.book;

import rx.functions.Action0;

final class BookLstActivityStartAction implements Action0 {
    private final BookDetialPresenter presenter;

    private BookLstActivityStartAction(BookDetialPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(BookDetialPresenter presenter) {
        return new BookLstActivityStartAction(presenter);
    }

    @Override
    public void call() {
        presenter.refreshView();
    }
}
