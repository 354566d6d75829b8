/*
 * Error callback that casts the emitted object to Throwable and forwards it to
 * BookLstFragmentPresenter.hideProgressOnError, which only hides the loading view; loadBookDetail
 * subscribes it.
 */
package com.lorrinor.read.ui.book;

import rx.functions.Action1;

final class BookLstErrorHandler implements Action1 {
    private final BookLstFragmentPresenter presenter;

    private BookLstErrorHandler(BookLstFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(BookLstFragmentPresenter presenter) {
        return new BookLstErrorHandler(presenter);
    }

    @Override
    public void call(Object p0) {
        presenter.hideProgressOnError((Throwable) p0);
    }
}
