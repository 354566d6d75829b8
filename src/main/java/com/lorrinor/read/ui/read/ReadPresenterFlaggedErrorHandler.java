/*
 * Error callback that holds a refresh flag fixed at creation. Each throwable goes to
 * ReadPresenter.onAddShelfError together with that flag, so every instance reports with its own
 * flag.
 */
package com.lorrinor.read.ui.read;

import rx.functions.Action1;

final class ReadPresenterFlaggedErrorHandler implements Action1<Throwable> {
  private final ReadPresenter presenter;
  private final boolean refresh;

  private ReadPresenterFlaggedErrorHandler(ReadPresenter presenter, boolean refresh) {
    this.presenter = presenter;
    this.refresh = refresh;
  }

  public static Action1<Throwable> create(ReadPresenter presenter, boolean refresh) {
    return new ReadPresenterFlaggedErrorHandler(presenter, refresh);
  }

  @Override public void call(Throwable throwable) {
    presenter.onAddShelfError(refresh, throwable);
  }
}
