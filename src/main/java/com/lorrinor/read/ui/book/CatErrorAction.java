/*
 * Error callback of CatPresenter.loadBooks: sends the failure to onLoadError, which shows a
 * message only when offline and then ends refresh and hides progress.
 */
package com.lorrinor.read.ui.book;

final class CatErrorAction implements rx.functions.Action1<Throwable> {
    private final CatPresenter presenter;
    private CatErrorAction(CatPresenter presenter) {
        this.presenter = presenter;
    }
    public static rx.functions.Action1<Throwable> create(CatPresenter presenter) {
        return new CatErrorAction(presenter);
    }
    @Override
    public void call(Throwable throwable) {
        presenter.onLoadError(throwable);
    }
}
