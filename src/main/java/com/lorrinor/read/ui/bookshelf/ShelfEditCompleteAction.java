/*
 * Adapts the presenter's delete-completed callback to RxJava's Action0, so a subscription's
 * completion calls onDeleteCompleted on the wrapped presenter; create is the only way to build
 * one.
 */
package com.lorrinor.read.ui.bookshelf;

import rx.functions.Action0;

final class ShelfEditCompleteAction implements Action0 {
    private final ShelfEditPresenter presenter;

    private ShelfEditCompleteAction(ShelfEditPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(ShelfEditPresenter presenter) {
        return new ShelfEditCompleteAction(presenter);
    }

    @Override
    public void call() {
        presenter.onDeleteCompleted();
    }
}
