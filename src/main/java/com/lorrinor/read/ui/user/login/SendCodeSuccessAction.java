/*
 * Rx success callback for the SMS code request. It keeps the phone number given to create, so
 * onSendCodeSuccess can store the number the code went to, and it also passes the Base response
 * along.
 */
package com.lorrinor.read.ui.user.login;

import com.x.service.entity.Base;

import rx.functions.Action1;

final class SendCodeSuccessAction implements Action1<Base> {
  private final LoginPresenter presenter;
  private final String phone;

  private SendCodeSuccessAction(LoginPresenter presenter, String phone) {
    this.presenter = presenter;
    this.phone = phone;
  }

  public static Action1<Base> create(LoginPresenter presenter, String phone) {
    return new SendCodeSuccessAction(presenter, phone);
  }

  @Override
  public void call(Base base) {
    presenter.onSendCodeSuccess(phone, base);
  }
}
