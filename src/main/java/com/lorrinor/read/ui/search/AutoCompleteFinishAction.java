/*
 * Stateless completion callback, shared by every request, for the loadAutoComplete request. It
 * reports completion to AutoCompletePresenter.onRequestComplete.
 */
package com.lorrinor.read.ui.search;

import rx.functions.Action0;

final class AutoCompleteFinishAction implements Action0 {
  private static final AutoCompleteFinishAction INSTANCE = new AutoCompleteFinishAction();

  private AutoCompleteFinishAction() {
  }

  public static Action0 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call() {
    AutoCompletePresenter.onRequestComplete();
  }
}
