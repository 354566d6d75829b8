/*
 * Rx error callback for the SMS login request, handing each Throwable to
 * SmsLoginPresenter.onLoginError, which hides loading and shows the message.
 */
package com.lorrinor.read.ui.user.login;

import rx.functions.Action1;

final class SmsLoginErrorAction implements Action1<Throwable> {
  private final SmsLoginPresenter presenter;

  private SmsLoginErrorAction(SmsLoginPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(SmsLoginPresenter presenter) {
    return new SmsLoginErrorAction(presenter);
  }

  @Override
  public void call(Throwable throwable) {
    presenter.onLoginError(throwable);
  }
}
