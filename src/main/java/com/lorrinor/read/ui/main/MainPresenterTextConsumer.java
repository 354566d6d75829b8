/*
 * Success handler for loadUserData. It receives the comma-joined shelf ids from syncBookLists and
 * passes them to MainPresenter.saveBookIds, which acknowledges them and refreshes the bookshelf.
 */
package com.lorrinor.read.ui.main;

import rx.functions.Action1;

final class MainPresenterTextConsumer implements Action1<String> {
    private final MainPresenter presenter;

    private MainPresenterTextConsumer(final MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final MainPresenter presenter) {
        return new MainPresenterTextConsumer(presenter);
    }

    @Override
    public void call(final String p0) {
        presenter.saveBookIds(p0);
    }
}
