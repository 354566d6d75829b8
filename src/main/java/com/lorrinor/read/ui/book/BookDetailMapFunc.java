package com.lorrinor.read.ui.book;

import com.x.service.entity.BookDetail;

import rx.e_2;

/**
 * Passes each fetched detail to mergeDetail, which copies local source fields onto it.
 */
final class BookDetailMapFunc implements rx.c.f<BookDetail,e_2<BookDetail>> {
    private final BookDetialPresenter presenter;
    private BookDetailMapFunc(BookDetialPresenter presenter) {
        this.presenter = presenter;
    }
    public static rx.c.f<BookDetail,e_2<BookDetail>> create(BookDetialPresenter presenter) {
        return new BookDetailMapFunc(presenter);
    }
    @Override
    public e_2<BookDetail> call(BookDetail result) {
        return presenter.mergeDetail(result);
    }
}
