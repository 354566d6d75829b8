/*
 * Shared, stateless Action0 that calls the static ReadPresenter.onNoopNext each time it runs, so a
 * single instance serves all callers.
 */
package com.lorrinor.read.ui.read;

import rx.functions.Action0;

final class ReadPresenterNoopAction implements Action0 {
  private static final ReadPresenterNoopAction INSTANCE = new ReadPresenterNoopAction();

  private ReadPresenterNoopAction() {
  }

  public static Action0 instance() {
    return INSTANCE;
  }

  @Override public void call() {
    ReadPresenter.onNoopNext();
  }
}
