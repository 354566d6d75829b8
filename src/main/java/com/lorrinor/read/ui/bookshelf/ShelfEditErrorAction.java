/*
 * Adapts the presenter's delete-error callback to RxJava's untyped Action1 for use on a
 * subscription's error path.
 */
package com.lorrinor.read.ui.bookshelf;

import rx.functions.Action1;

final class ShelfEditErrorAction implements Action1 {
    private final ShelfEditPresenter presenter;

    private ShelfEditErrorAction(ShelfEditPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ShelfEditPresenter presenter) {
        return new ShelfEditErrorAction(presenter);
    }

    @Override
    public void call(Object arg0) {
        // Casts the raw argument to Throwable; any other type throws ClassCastException here.
        presenter.onDeleteError((Throwable) arg0);
    }
}
