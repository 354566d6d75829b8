/*
 * Rx success callback for the SMS login request: it hands the returned UserInfo to
 * SmsLoginPresenter.onLoginSuccess, which posts it on the after_login topic and leaves the login
 * screen.
 */
package com.lorrinor.read.ui.user.login;

import com.x.service.entity.user.UserInfo;

import rx.functions.Action1;

final class SmsLoginSuccessAction implements Action1<UserInfo> {
  private final SmsLoginPresenter presenter;

  private SmsLoginSuccessAction(SmsLoginPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<UserInfo> create(SmsLoginPresenter presenter) {
    return new SmsLoginSuccessAction(presenter);
  }

  @Override
  public void call(UserInfo baseUser) {
    presenter.onLoginSuccess(baseUser);
  }
}
