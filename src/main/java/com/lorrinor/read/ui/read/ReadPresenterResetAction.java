/*
 * Shared, stateless Action0 whose call() runs the static ReadPresenter.onNoop, so one instance
 * serves every subscription.
 */
package com.lorrinor.read.ui.read;

import rx.functions.Action0;

final class ReadPresenterResetAction implements Action0 {
  private static final ReadPresenterResetAction INSTANCE = new ReadPresenterResetAction();

  private ReadPresenterResetAction() {
  }

  public static Action0 instance() {
    return INSTANCE;
  }

  @Override public void call() {
    ReadPresenter.onNoop();
  }
}
