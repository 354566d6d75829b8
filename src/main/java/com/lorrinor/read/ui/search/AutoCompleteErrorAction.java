/*
 * Stateless error callback, shared by every request, for the refreshData autocomplete request. It
 * casts the emitted value to Throwable and passes it to
 * AutoCompletePresenter.dispatchLogAutoCompleteError.
 */
package com.lorrinor.read.ui.search;

import rx.functions.Action1;

final class AutoCompleteErrorAction implements Action1 {
  private static final AutoCompleteErrorAction INSTANCE = new AutoCompleteErrorAction();

  private AutoCompleteErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object object) {
    AutoCompletePresenter.dispatchLogAutoCompleteError((Throwable) object);
  }
}
