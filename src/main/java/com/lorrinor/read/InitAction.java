/*
 * A single shared, stateless RxJava Action0 whose every call runs XApplication.onSplashDone.
 */
package com.lorrinor.read;

import rx.functions.Action0;

final class InitAction implements Action0 {

  private static final InitAction INSTANCE = new InitAction();

  private InitAction() {
  }

  public static Action0 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call() {
    XApplication.onSplashDone();
  }

}
