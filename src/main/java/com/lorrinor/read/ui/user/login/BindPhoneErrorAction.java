/*
 * Adapts an Rx error callback for the phone-binding presenter: each Throwable from the
 * subscription goes unchanged to its onLoginError, and instances are made only through create.
 */
package com.lorrinor.read.ui.user.login;

import rx.functions.Action1;

final class BindPhoneErrorAction implements Action1<Throwable> {
  private final LoginBindPhonePresenter presenter;

  private BindPhoneErrorAction(LoginBindPhonePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(LoginBindPhonePresenter presenter) {
    return new BindPhoneErrorAction(presenter);
  }

  @Override
  public void call(Throwable throwable) {
    presenter.onLoginError(throwable);
  }
}
