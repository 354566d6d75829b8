/*
 * Action0 that remembers a refresh flag and, each time it runs, calls
 * ReadPresenter.addToShelfIfNeeded with that flag. create() returns a new instance for each
 * presenter and flag.
 */
package com.lorrinor.read.ui.read;

import rx.functions.Action0;

final class ReadPresenterRefreshAction implements Action0 {
  private final ReadPresenter presenter;
  private final boolean refresh;

  private ReadPresenterRefreshAction(ReadPresenter presenter, boolean refresh) {
    this.presenter = presenter;
    this.refresh = refresh;
  }

  public static Action0 create(ReadPresenter presenter, boolean refresh) {
    return new ReadPresenterRefreshAction(presenter, refresh);
  }

  @Override public void call() {
    presenter.addToShelfIfNeeded(refresh);
  }
}
