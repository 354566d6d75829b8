/*
 * Success callback of CatPresenter.loadBooks. It holds the page the request was made for, so
 * onBooksLoaded can decide whether the result replaces the list (page 0) or is appended.
 */
package com.lorrinor.read.ui.book;

import com.x.service.entity.BookList;

final class CatBooksAction implements rx.functions.Action1<BookList> {
    private final CatPresenter presenter;
    private final int page;
    private CatBooksAction(CatPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }
    public static rx.functions.Action1<BookList> create(CatPresenter presenter, int page) {
        return new CatBooksAction(presenter, page);
    }
    @Override
    public void call(BookList listbean) {
        presenter.onBooksLoaded(page, listbean);
    }
}
