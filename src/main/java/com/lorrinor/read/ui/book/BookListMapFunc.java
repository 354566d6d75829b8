package com.lorrinor.read.ui.book;

import com.x.service.entity.BookList;

import rx.e_2;

/**
 * Removes the book being viewed from the author's books before they are shown.
 */
final class BookListMapFunc implements rx.c.f<BookList,e_2<BookList>> {
    private final BookDetialPresenter presenter;
    private BookListMapFunc(BookDetialPresenter presenter) {
        this.presenter = presenter;
    }
    public static rx.c.f<BookList, e_2<BookList>> create(BookDetialPresenter presenter) {
        return new BookListMapFunc(presenter);
    }
    @Override
    public e_2<BookList> call(BookList result) {
        return presenter.excludeCurrentBook(result);
    }
}
