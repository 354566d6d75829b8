/*
 * Success callback of BookDetialPresenter.loadAuthorBooks: passes the already filtered author list
 * to presenter.showSimilarBooks, which binds the list's books field as the same-author section.
 */
package com.lorrinor.read.ui.book;

import com.x.service.entity.BookList;

final class BookListShowAction implements rx.functions.Action1<BookList> {
    private final BookDetialPresenter presenter;
    private BookListShowAction(BookDetialPresenter presenter) {
        this.presenter = presenter;
    }
    public static rx.functions.Action1<BookList> create(BookDetialPresenter presenter) {
        return new BookListShowAction(presenter);
    }
    @Override
    public void call(BookList result) {
        presenter.showSimilarBooks(result);
    }
}
