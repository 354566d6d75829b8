/*
 * Error callback for the same-tag book request. The throwable goes to handleLoadError, which only
 * hides the loading indicator and does not change the list.
 */
package com.lorrinor.read.ui.read;

import rx.functions.Action1;

final class BookEndPresenterListErrorHandler implements Action1<Throwable> {
  private final BookEndPresenter presenter;

  private BookEndPresenterListErrorHandler(BookEndPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(BookEndPresenter presenter) {
    return new BookEndPresenterListErrorHandler(presenter);
  }

  @Override public void call(Throwable throwable) {
    presenter.handleLoadError(throwable);
  }
}
