/*
 * Success callback for the same-tag book request. It receives the list after the current book has
 * been filtered out and hands it to showBookList for display.
 */
package com.lorrinor.read.ui.read;

import com.x.service.entity.BookList;

import rx.functions.Action1;

final class BookEndPresenterListHandler implements Action1<BookList> {
  private final BookEndPresenter presenter;

  private BookEndPresenterListHandler(BookEndPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<BookList> create(BookEndPresenter presenter) {
    return new BookEndPresenterListHandler(presenter);
  }

  @Override public void call(BookList books) {
    presenter.showBookList(books);
  }
}
