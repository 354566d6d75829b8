/*
 * Rx error callback for the third-party login request, passing each Throwable to
 * LoginPresenter.onThirdLoginError, which hides loading and shows the message.
 */
package com.lorrinor.read.ui.user.login;

import rx.functions.Action1;

final class ThirdLoginErrorAction implements Action1<Throwable> {
  private final LoginPresenter presenter;

  private ThirdLoginErrorAction(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(LoginPresenter presenter) {
    return new ThirdLoginErrorAction(presenter);
  }

  @Override
  public void call(Throwable throwable) {
    presenter.onThirdLoginError(throwable);
  }
}
