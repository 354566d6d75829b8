/*
 * Sits in the flatMap of BookDetialPresenter.loadDetail. Each fetched BookDetail is swapped for
 * presenter.mergeDetail(result), which copies source fields from a shelved or last-read copy onto
 * it before it reaches the subscriber.
 */
package com.lorrinor.read.ui.book;

import com.x.service.entity.BookDetail;

import rx.Observable;

final class BookDetailMapFunc implements rx.functions.Func1<BookDetail,Observable<BookDetail>> {
    private final BookDetialPresenter presenter;
    private BookDetailMapFunc(BookDetialPresenter presenter) {
        this.presenter = presenter;
    }
    public static rx.functions.Func1<BookDetail,Observable<BookDetail>> create(BookDetialPresenter presenter) {
        return new BookDetailMapFunc(presenter);
    }
    @Override
    public Observable<BookDetail> call(BookDetail result) {
        return presenter.mergeDetail(result);
    }
}
