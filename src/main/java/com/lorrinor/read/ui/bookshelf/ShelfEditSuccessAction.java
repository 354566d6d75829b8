/*
 * Adapts the presenter's delete-success callback to RxJava's untyped Action1, forwarding each
 * emitted value to onDeleteSucceeded.
 */
package com.lorrinor.read.ui.bookshelf;

import rx.functions.Action1;

final class ShelfEditSuccessAction implements Action1 {
    private final ShelfEditPresenter presenter;

    private ShelfEditSuccessAction(ShelfEditPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ShelfEditPresenter presenter) {
        return new ShelfEditSuccessAction(presenter);
    }

    @Override
    public void call(Object arg0) {
        // Each emitted item must be a String, or this cast throws ClassCastException.
        presenter.onDeleteSucceeded((String) arg0);
    }
}
