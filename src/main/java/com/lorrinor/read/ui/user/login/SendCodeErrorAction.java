/*
 * Rx error callback for the SMS code request: it passes each Throwable straight to
 * LoginPresenter.onSendCodeError, which hides loading and shows the message.
 */
package com.lorrinor.read.ui.user.login;

import rx.functions.Action1;

final class SendCodeErrorAction implements Action1<Throwable> {
  private final LoginPresenter presenter;

  private SendCodeErrorAction(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(LoginPresenter presenter) {
    return new SendCodeErrorAction(presenter);
  }

  @Override
  public void call(Throwable throwable) {
    presenter.onSendCodeError(throwable);
  }
}
