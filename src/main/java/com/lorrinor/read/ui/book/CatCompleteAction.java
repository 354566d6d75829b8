package com.lorrinor.read.ui.book;

/**
 * On completion, ends the refresh and hides progress, as the success and error paths also do.
 */
final class CatCompleteAction implements rx.c.a_2 {
    private final CatPresenter presenter;
    private CatCompleteAction(CatPresenter presenter) {
        this.presenter = presenter;
    }
    public static rx.c.a_2 create(CatPresenter presenter) {
        return new CatCompleteAction(presenter);
    }
    @Override
    public void call() {
        presenter.onComplete();
    }
}
