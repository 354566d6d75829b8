/*
 * RxJava error callback that casts the raw error to Throwable and passes it to
 * TagsPresenter.handleError, which shows a toast only when the network is unavailable.
 */
package com.lorrinor.read.ui.bookstack;

import rx.functions.Action1;

final class TagsErrorAction implements Action1 {
    private final TagsPresenter presenter;

    private TagsErrorAction(TagsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(TagsPresenter presenter) {
        return new TagsErrorAction(presenter);
    }

    public void call(Object error) {
        presenter.handleError((Throwable) error);
    }
}
