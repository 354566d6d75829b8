/*
 * Shared, stateless completion callback for the same-tag request. It calls BookEndPresenter.noop,
 * which does nothing, so one instance serves every subscription.
 */
package com.lorrinor.read.ui.read;

import rx.functions.Action0;

final class BookEndPresenterNoopAction implements Action0 {
  private static final BookEndPresenterNoopAction INSTANCE = new BookEndPresenterNoopAction();

  private BookEndPresenterNoopAction() {
  }

  public static Action0 instance() {
    return INSTANCE;
  }

  @Override public void call() {
    BookEndPresenter.noop();
  }
}
