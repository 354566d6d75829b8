/*
 * RxJava error callback for BookDetialPresenter that casts the emitted object to Throwable and
 * passes it to hideProgressOnError.
 */
package com.lorrinor.read.ui.book;

import rx.functions.Action1;

final class BookLstErrorAction implements Action1 {
    private final BookDetialPresenter presenter;

    private BookLstErrorAction(BookDetialPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(BookDetialPresenter presenter) {
        return new BookLstErrorAction(presenter);
    }

    @Override
    public void call(Object p0) {
        presenter.hideProgressOnError((Throwable) p0);
    }
}
