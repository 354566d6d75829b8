/*
 * Func1 used by loadUserData's flatMap. It turns each BookList from getUserBooks into the
 * Observable from syncBookLists, which emits the merged shelf's comma-joined ids.
 */
package com.lorrinor.read.ui.main;

import com.x.service.entity.BookList;

import rx.Observable;
import rx.functions.Func1;

final class MainPresenterBookListMapper implements Func1<BookList, Observable> {
    private final MainPresenter presenter;

    private MainPresenterBookListMapper(final MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(final MainPresenter presenter) {
        return new MainPresenterBookListMapper(presenter);
    }

    @Override
    public Observable call(final BookList p0) {
        return presenter.syncBookLists(p0);
    }
}
