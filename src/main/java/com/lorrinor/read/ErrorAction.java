/*
 * A single shared, stateless RxJava Action1 that forwards each received Throwable to
 * XApplication.onSaveError; getInstance always returns that same object.
 */
package com.lorrinor.read;

import rx.functions.Action1;

final class ErrorAction implements Action1 {

  private static final ErrorAction INSTANCE = new ErrorAction();

  private ErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    XApplication.onSaveError((Throwable) throwable);
  }
}
