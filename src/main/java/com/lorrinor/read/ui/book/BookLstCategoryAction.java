/*
 * RxJava callback that casts each emitted object to BookDetialCategory and hands it to the
 * presenter's handleCategory; an item of any other type fails with ClassCastException.
 */
package com.lorrinor.read.ui.book;

import com.x.service.entity.BookDetialCategory;

import rx.functions.Action1;

final class BookLstCategoryAction implements Action1 {
    private final BookDetialPresenter presenter;

    private BookLstCategoryAction(BookDetialPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(BookDetialPresenter presenter) {
        return new BookLstCategoryAction(presenter);
    }

    @Override
    public void call(Object p0) {
        presenter.handleCategory((BookDetialCategory) p0);
    }
}
