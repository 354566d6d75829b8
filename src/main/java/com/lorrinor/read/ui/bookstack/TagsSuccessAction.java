/*
 * RxJava success callback that casts each emitted item to TagList and hands it to
 * TagsPresenter.handleTags, which caches and shows it when ok.
 */
package com.lorrinor.read.ui.bookstack;

import com.x.service.entity.TagList;

import rx.functions.Action1;

final class TagsSuccessAction implements Action1 {
    private final TagsPresenter presenter;

    private TagsSuccessAction(TagsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(TagsPresenter presenter) {
        return new TagsSuccessAction(presenter);
    }

    public void call(Object t) {
        presenter.handleTags((TagList) t);
    }
}
