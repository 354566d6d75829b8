/*
 * flatMap step for the same-tag request. It turns each fetched BookList into the Observable from
 * filterOutCurrentBook, so the handlers downstream get the list without the book being viewed.
 */
package com.lorrinor.read.ui.read;

import com.x.service.entity.BookList;

import rx.functions.Func1;

final class BookEndPresenterListMapper implements Func1<BookList, Object> {
  private final BookEndPresenter presenter;

  private BookEndPresenterListMapper(BookEndPresenter presenter) {
    this.presenter = presenter;
  }

  public static Func1<BookList, Object> create(BookEndPresenter presenter) {
    return new BookEndPresenterListMapper(presenter);
  }

  @Override public Object call(BookList books) {
    return presenter.filterOutCurrentBook(books);
  }
}
