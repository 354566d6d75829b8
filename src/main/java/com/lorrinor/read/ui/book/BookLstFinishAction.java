/*
 * Completion callback that calls BookLstFragmentPresenter.hideProgress, hiding the loading view
 * once the book-detail request started in loadBookDetail completes.
 */
package com.lorrinor.read.ui.book;

import rx.functions.Action0;

final class BookLstFinishAction implements Action0 {
    private final BookLstFragmentPresenter presenter;

    private BookLstFinishAction(BookLstFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(BookLstFragmentPresenter presenter) {
        return new BookLstFinishAction(presenter);
    }

    @Override
    public void call() {
        presenter.hideProgress();
    }
}
