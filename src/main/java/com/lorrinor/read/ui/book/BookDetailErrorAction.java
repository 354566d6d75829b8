/*
 * Forwards an Rx error to BookDetialPresenter.onDetailError. loadTagBooks uses it, so a failed
 * tag-book request clears the same-tag section and shows the offline message, but only when the
 * network is down.
 */
package com.lorrinor.read.ui.book;

final class BookDetailErrorAction implements rx.functions.Action1<Throwable> {
    private final BookDetialPresenter presenter;
    private BookDetailErrorAction(BookDetialPresenter presenter) {
        this.presenter = presenter;
    }
    public static rx.functions.Action1<Throwable> create(BookDetialPresenter presenter) {
        return new BookDetailErrorAction(presenter);
    }
    @Override
    public void call(Throwable error) {
        presenter.onDetailError(error);
    }
}
