/*
 * Error callback that forwards each throwable unchanged to ReadPresenter.onDismissError, on the
 * presenter it was created with.
 */
package com.lorrinor.read.ui.read;

import rx.functions.Action1;

final class ReadPresenterErrorHandler implements Action1<Throwable> {
  private final ReadPresenter presenter;

  private ReadPresenterErrorHandler(ReadPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(ReadPresenter presenter) {
    return new ReadPresenterErrorHandler(presenter);
  }

  @Override public void call(Throwable error) {
    presenter.onDismissError(error);
  }
}
