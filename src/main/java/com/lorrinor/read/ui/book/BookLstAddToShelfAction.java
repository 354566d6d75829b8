/*
 * RxJava callback that casts each emitted object to BookDetail and passes it to
 * BookLstFragmentPresenter.addToShelf; loadBookDetail subscribes it as the success handler of its
 * book-detail request.
 */
package com.lorrinor.read.ui.book;

import com.x.service.entity.BookDetail;

import rx.functions.Action1;

final class BookLstAddToShelfAction implements Action1 {
    private final BookLstFragmentPresenter presenter;

    private BookLstAddToShelfAction(BookLstFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(BookLstFragmentPresenter presenter) {
        return new BookLstAddToShelfAction(presenter);
    }

    @Override
    public void call(Object p0) {
        presenter.addToShelf((BookDetail) p0);
    }
}
