/*
 * Stateless completion callback, shared by every request, that forwards the end of the refreshData
 * autocomplete request to AutoCompletePresenter.onRequestFinished.
 */
package com.lorrinor.read.ui.search;

import rx.functions.Action0;

final class AutoCompleteDoneAction implements Action0 {
  private static final AutoCompleteDoneAction INSTANCE = new AutoCompleteDoneAction();

  private AutoCompleteDoneAction() {
  }

  public static Action0 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call() {
    AutoCompletePresenter.onRequestFinished();
  }
}
