/*
 * Error callback of BookDetialPresenter.loadAuthorBooks: passes the failure to showNetworkError,
 * which acts only when offline, showing a message and binding a null same-author list.
 */
package com.lorrinor.read.ui.book;

final class ErrorShowAction implements rx.functions.Action1<Throwable> {
    private final BookDetialPresenter presenter;
    private ErrorShowAction(BookDetialPresenter presenter) {
        this.presenter = presenter;
    }
    public static rx.functions.Action1<Throwable> create(BookDetialPresenter presenter) {
        return new ErrorShowAction(presenter);
    }
    @Override
    public void call(Throwable error) {
        presenter.showNetworkError(error);
    }
}
