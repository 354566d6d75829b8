/*
 * RxJava success callback that casts the result to Base and passes it to the holder's sign-in
 * success handler.
 */
package com.lorrinor.read.ui.recommend;

import com.x.service.entity.Base;

import rx.functions.Action1;

final class FourTabSuccessAction implements Action1 {
  private final FourTabHolder holder;

  private FourTabSuccessAction(FourTabHolder holder) {
    this.holder = holder;
  }

  public static Action1 create(FourTabHolder holder) {
    return new FourTabSuccessAction(holder);
  }

  @Override
  public void call(Object result) {
    this.holder.onSignSuccess((Base) result);
  }
}
