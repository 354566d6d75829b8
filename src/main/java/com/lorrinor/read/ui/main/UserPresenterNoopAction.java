/*
 * Shared stateless Action0 whose call forwards to the static UserPresenter.ignoreCompletion;
 * getInstance always returns the same instance.
 */
package com.lorrinor.read.ui.main;

import rx.functions.Action0;

final class UserPresenterNoopAction implements Action0 {
  private static final UserPresenterNoopAction INSTANCE = new UserPresenterNoopAction();

  private UserPresenterNoopAction() {
  }

  public static Action0 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call() {
    UserPresenter.ignoreCompletion();
  }
}
