/*
 * Error callback of BookDetialPresenter.loadDetail. It is reached only after the local fallback
 * also fails, and it calls onListError, which shows the offline message when needed and hides
 * progress.
 */
package com.lorrinor.read.ui.book;

final class DetailErrorAction implements rx.functions.Action1<Throwable> {
    private final BookDetialPresenter presenter;
    private DetailErrorAction(BookDetialPresenter presenter) {
        this.presenter = presenter;
    }
    public static rx.functions.Action1<Throwable> create(BookDetialPresenter presenter) {
        return new DetailErrorAction(presenter);
    }
    @Override
    public void call(Throwable error) {
        presenter.onListError(error);
    }
}
