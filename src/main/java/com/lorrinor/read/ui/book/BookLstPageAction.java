/*
 * Success callback that remembers the page offset a request was made with and passes it, along
 * with the cast BookList, to handleBookList, which replaces the list for offset 0 and appends
 * otherwise.
 */
package com.lorrinor.read.ui.book;

import com.x.service.entity.BookList;

import rx.functions.Action1;

final class BookLstPageAction implements Action1 {
    private final BookLstFragmentPresenter presenter;

    private final int page;

    private BookLstPageAction(BookLstFragmentPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1 create(BookLstFragmentPresenter presenter, int page) {
        return new BookLstPageAction(presenter, page);
    }

    @Override
    public void call(Object p0) {
        presenter.handleBookList(this.page, (BookList) p0);
    }
}
