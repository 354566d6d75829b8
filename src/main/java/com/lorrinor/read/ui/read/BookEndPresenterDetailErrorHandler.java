/*
 * Error callback for the book-detail request. It forwards the throwable to handleRemoveError,
 * which only hides the loading indicator, so the failure itself is not shown.
 */
package com.lorrinor.read.ui.read;

import rx.functions.Action1;

final class BookEndPresenterDetailErrorHandler implements Action1<Throwable> {
  private final BookEndPresenter presenter;

  private BookEndPresenterDetailErrorHandler(BookEndPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(BookEndPresenter presenter) {
    return new BookEndPresenterDetailErrorHandler(presenter);
  }

  @Override public void call(Throwable throwable) {
    presenter.handleRemoveError(throwable);
  }
}
