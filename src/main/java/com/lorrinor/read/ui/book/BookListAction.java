/*
 * Success callback of BookDetialPresenter.loadTagBooks: hands each BookList to
 * presenter.showBookList, which binds its books to the view as the same-tag section.
 */
package com.lorrinor.read.ui.book;

import com.x.service.entity.BookList;

final class BookListAction implements rx.functions.Action1<BookList> {
    private final BookDetialPresenter presenter;
    private BookListAction(BookDetialPresenter presenter) {
        this.presenter = presenter;
    }
    public static rx.functions.Action1<BookList> create(BookDetialPresenter presenter) {
        return new BookListAction(presenter);
    }
    @Override
    public void call(BookList result) {
        presenter.showBookList(result);
    }
}
