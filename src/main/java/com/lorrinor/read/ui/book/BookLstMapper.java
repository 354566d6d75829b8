/*
 * Function object that casts its input to BookList and returns whatever the presenter's
 * convertCategory produces for it, letting that conversion be passed where an RxJava Func1 is
 * required.
 */
package com.lorrinor.read.ui.book;

import com.x.service.entity.BookList;

import rx.functions.Func1;

final class BookLstMapper implements Func1 {
    private final BookDetialPresenter presenter;

    private BookLstMapper(BookDetialPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(BookDetialPresenter presenter) {
        return new BookLstMapper(presenter);
    }

    @Override
    public Object call(Object p0) {
        return presenter.convertCategory((BookList) p0);
    }
}
