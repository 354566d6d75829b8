/*
 * Completion callback of CatPresenter.loadBooks: calls onComplete, which ends the refresh
 * animation and hides the progress indicator.
 */
package com.lorrinor.read.ui.book;

final class CatCompleteAction implements rx.functions.Action0 {
    private final CatPresenter presenter;
    private CatCompleteAction(CatPresenter presenter) {
        this.presenter = presenter;
    }
    public static rx.functions.Action0 create(CatPresenter presenter) {
        return new CatCompleteAction(presenter);
    }
    @Override
    public void call() {
        presenter.onComplete();
    }
}
