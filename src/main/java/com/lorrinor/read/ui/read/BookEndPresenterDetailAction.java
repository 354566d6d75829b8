/*
 * Completion callback for the book-detail request. When the stream completes, it asks the
 * presenter to hide the loading indicator, as the success and error paths also do.
 */
package com.lorrinor.read.ui.read;

import rx.functions.Action0;

final class BookEndPresenterDetailAction implements Action0 {
  private final BookEndPresenter presenter;

  private BookEndPresenterDetailAction(BookEndPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(BookEndPresenter presenter) {
    return new BookEndPresenterDetailAction(presenter);
  }

  @Override public void call() {
    presenter.dismissProgress();
  }
}
