package com.lorrinor.read.ui.book;

/**
 * Routes detail errors to onListError, which shows the offline message and hides progress.
 */
final class DetailErrorAction implements rx.c.b_2<Throwable> {
    private final BookDetialPresenter presenter;
    private DetailErrorAction(BookDetialPresenter presenter) {
        this.presenter = presenter;
    }
    public static rx.c.b_2<Throwable> create(BookDetialPresenter presenter) {
        return new DetailErrorAction(presenter);
    }
    @Override
    public void call(Throwable error) {
        presenter.onListError(error);
    }
}
