/*
 * Shared, stateless error callback that hands each throwable to the static
 * ReadPresenter.ignoreError, so one instance serves every subscription.
 */
package com.lorrinor.read.ui.read;

import rx.functions.Action1;

final class ReadPresenterThrowableHandler implements Action1<Throwable> {
  private static final ReadPresenterThrowableHandler INSTANCE = new ReadPresenterThrowableHandler();

  private ReadPresenterThrowableHandler() {
  }

  public static Action1<Throwable> instance() {
    return INSTANCE;
  }

  @Override public void call(Throwable throwable) {
    ReadPresenter.ignoreError(throwable);
  }
}
