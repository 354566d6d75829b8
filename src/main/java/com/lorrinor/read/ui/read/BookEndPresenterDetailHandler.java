/*
 * Success callback for the book-detail request. It passes the received BookDetail to
 * handleBookDetail, which stores it, updates the shelf copy and starts the same-tag book request.
 */
package com.lorrinor.read.ui.read;

import com.x.service.entity.BookDetail;

import rx.functions.Action1;

final class BookEndPresenterDetailHandler implements Action1<BookDetail> {
  private final BookEndPresenter presenter;

  private BookEndPresenterDetailHandler(BookEndPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<BookDetail> create(BookEndPresenter presenter) {
    return new BookEndPresenterDetailHandler(presenter);
  }

  @Override public void call(BookDetail base) {
    presenter.handleBookDetail(base);
  }
}
