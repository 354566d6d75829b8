/*
 * Success callback of BookDetialPresenter.loadDetail: each BookDetail that the detail stream
 * emits, whether from the network or the local fallback, goes to presenter.onDetailLoaded.
 */
package com.lorrinor.read.ui.book;

import com.x.service.entity.BookDetail;

final class BookDetailAction implements rx.functions.Action1<BookDetail> {
    private final BookDetialPresenter presenter;
    private BookDetailAction(BookDetialPresenter presenter) {
        this.presenter = presenter;
    }
    public static rx.functions.Action1<BookDetail> create(BookDetialPresenter presenter) {
        return new BookDetailAction(presenter);
    }
    @Override
    public void call(BookDetail result) {
        presenter.onDetailLoaded(result);
    }
}
