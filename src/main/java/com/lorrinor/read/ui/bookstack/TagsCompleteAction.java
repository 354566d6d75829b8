/*
 * RxJava completion callback that forwards to TagsPresenter.onFinish, which hides the loading
 * indicator and ends the refresh.
 */
package com.lorrinor.read.ui.bookstack;

import rx.functions.Action0;

final class TagsCompleteAction implements Action0 {
    private final TagsPresenter presenter;

    private TagsCompleteAction(TagsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(TagsPresenter presenter) {
        return new TagsCompleteAction(presenter);
    }

    @Override
    public void call() {
        presenter.onFinish();
    }
}
