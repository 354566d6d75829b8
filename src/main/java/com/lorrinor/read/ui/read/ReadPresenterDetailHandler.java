/*
 * Action1 that takes each BookDetail a subscription emits and forwards it unchanged to
 * ReadPresenter.fillBook, on the presenter it was created with.
 */
package com.lorrinor.read.ui.read;

import com.x.service.entity.BookDetail;

import rx.functions.Action1;

final class ReadPresenterDetailHandler implements Action1<BookDetail> {
  private final ReadPresenter presenter;

  private ReadPresenterDetailHandler(ReadPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<BookDetail> create(ReadPresenter presenter) {
    return new ReadPresenterDetailHandler(presenter);
  }

  @Override public void call(BookDetail bookDetail) {
    presenter.fillBook(bookDetail);
  }
}
