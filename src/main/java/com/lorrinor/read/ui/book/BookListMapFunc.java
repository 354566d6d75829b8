/*
 * flatMap step of BookDetialPresenter.loadAuthorBooks: each author BookList is replaced by
 * presenter.excludeCurrentBook(result), which emits the same list with the entry for the book
 * being shown removed.
 */
package com.lorrinor.read.ui.book;

import com.x.service.entity.BookList;

import rx.Observable;

final class BookListMapFunc implements rx.functions.Func1<BookList,Observable<BookList>> {
    private final BookDetialPresenter presenter;
    private BookListMapFunc(BookDetialPresenter presenter) {
        this.presenter = presenter;
    }
    public static rx.functions.Func1<BookList, Observable<BookList>> create(BookDetialPresenter presenter) {
        return new BookListMapFunc(presenter);
    }
    @Override
    public Observable<BookList> call(BookList result) {
        return presenter.excludeCurrentBook(result);
    }
}
