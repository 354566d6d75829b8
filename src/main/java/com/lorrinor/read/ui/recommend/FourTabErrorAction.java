/*
 * RxJava error callback that casts the error to Throwable and passes it to the holder's sign-in
 * error handler.
 */
package com.lorrinor.read.ui.recommend;

import rx.functions.Action1;

final class FourTabErrorAction implements Action1 {
  private final FourTabHolder holder;

  private FourTabErrorAction(FourTabHolder holder) {
    this.holder = holder;
  }

  public static Action1 create(FourTabHolder holder) {
    return new FourTabErrorAction(holder);
  }

  @Override
  public void call(Object error) {
    this.holder.onSignError((Throwable) error);
  }
}
