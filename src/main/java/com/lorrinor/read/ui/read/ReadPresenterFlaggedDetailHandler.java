/*
 * Success callback that holds a refresh flag fixed at creation. Each BookDetail it receives goes
 * to ReadPresenter.onAddedToShelf together with that flag, so every instance keeps its own flag.
 */
package com.lorrinor.read.ui.read;

import com.x.service.entity.BookDetail;

import rx.functions.Action1;

final class ReadPresenterFlaggedDetailHandler implements Action1<BookDetail> {
  private final ReadPresenter presenter;
  private final boolean refresh;

  private ReadPresenterFlaggedDetailHandler(ReadPresenter presenter, boolean refresh) {
    this.presenter = presenter;
    this.refresh = refresh;
  }

  public static Action1<BookDetail> create(ReadPresenter presenter, boolean refresh) {
    return new ReadPresenterFlaggedDetailHandler(presenter, refresh);
  }

  @Override public void call(BookDetail base) {
    presenter.onAddedToShelf(refresh, base);
  }
}
