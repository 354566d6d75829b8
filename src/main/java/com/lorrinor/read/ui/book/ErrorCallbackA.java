/*
 * RxJava Action1 that forwards an emitted error to BookLstFragmentPresenter.handleError, casting
 * it to Throwable; instances come only from of.
 */
package com.lorrinor.read.ui.book;

import rx.functions.Action1;

final class ErrorCallbackA implements Action1 {
  private final BookLstFragmentPresenter target;

  private ErrorCallbackA(BookLstFragmentPresenter target) {
    this.target = target;
  }

  public static Action1 of(BookLstFragmentPresenter target) {

    return new ErrorCallbackA(target);
  }

  @Override
  public void call(Object error) {
    target.handleError((Throwable) error);
  }
}
