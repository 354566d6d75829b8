/*
 * Success callback for loadAutoComplete, bound to one presenter. It casts each emitted value to
 * AutoComplete and routes it through dispatchShowKeywords, so that the presenter's private
 * showKeywords can run.
 */
package com.lorrinor.read.ui.search;

import com.x.service.entity.AutoComplete;

import rx.functions.Action1;

final class AutoCompleteShowAction implements Action1 {
  private final AutoCompletePresenter presenter;

  private AutoCompleteShowAction(AutoCompletePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(AutoCompletePresenter presenter) {
    return new AutoCompleteShowAction(presenter);
  }

  @Override
  public void call(Object object) {
    AutoCompletePresenter.dispatchShowKeywords(presenter, (AutoComplete) object);
  }
}
