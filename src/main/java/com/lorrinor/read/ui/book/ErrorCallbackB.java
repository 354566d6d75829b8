/*
 * RxJava Action1 that casts an emitted error to Throwable and passes it to
 * BookLstFragmentPresenter.hideProgressOnError; it is built only through of.
 */
package com.lorrinor.read.ui.book;

import rx.functions.Action1;

final class ErrorCallbackB implements Action1 {
  private final BookLstFragmentPresenter target;

  private ErrorCallbackB(BookLstFragmentPresenter target) {
    this.target = target;
  }

  public static Action1 of(BookLstFragmentPresenter target) {

    return new ErrorCallbackB(target);
  }

  @Override
  public void call(Object error) {
    target.hideProgressOnError((Throwable) error);
  }
}
