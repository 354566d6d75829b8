/*
 * Stateless error callback, shared by every request, for the loadAutoComplete request. It casts
 * the emitted value to Throwable and passes it to
 * AutoCompletePresenter.dispatchHandleAutoCompleteError.
 */
package com.lorrinor.read.ui.search;

import rx.functions.Action1;

final class AutoCompleteLogErrorAction implements Action1 {
  private static final AutoCompleteLogErrorAction INSTANCE = new AutoCompleteLogErrorAction();

  private AutoCompleteLogErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object object) {
    AutoCompletePresenter.dispatchHandleAutoCompleteError((Throwable) object);
  }
}
