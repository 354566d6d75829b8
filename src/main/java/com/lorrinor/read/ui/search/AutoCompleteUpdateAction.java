/*
 * Success callback for refreshData, bound to one presenter when it is created. Each emitted value
 * is cast to AutoComplete and passed through dispatchUpdateKeywords to the presenter's private
 * updateKeywords, which shows the keywords.
 */
package com.lorrinor.read.ui.search;

import com.x.service.entity.AutoComplete;

import rx.functions.Action1;

final class AutoCompleteUpdateAction implements Action1 {
    private final AutoCompletePresenter presenter;

    private AutoCompleteUpdateAction(AutoCompletePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(AutoCompletePresenter presenter) {
        return new AutoCompleteUpdateAction(presenter);
    }

    @Override
    public void call(Object object) {
        AutoCompletePresenter.dispatchUpdateKeywords(presenter, (AutoComplete) object);
    }
}
