/*
 * Drives the SMS-code login screen. login sends the number and code through the API and ends in
 * onLoginSuccess or onLoginError. Meanwhile, a CountdownTimer reports the seconds left to the
 * fragment and resets the SMS button when done. The countdown starts at 60 in onCreate and again
 * on each resend.
 */
package com.lorrinor.read.ui.user.login;

import android.os.Bundle;

import com.x.mvp.base.presenter.BaseLifecyclePresenter;
import com.x.service.api.ApiFacade;
import com.x.service.entity.user.UserInfo;

import rx.schedulers.Schedulers;

public class SmsLoginPresenter extends BaseLifecyclePresenter<LoginSmsFragment> {

  ApiFacade service;

  CountdownTimer countdownTimer;

  SmsLoginPresenter(ApiFacade service) {
    this.service = service;
    // The listener field initializer runs before this body, so the timer gets a non-null listener.
    countdownTimer = new CountdownTimer(listener);
  }

  CountdownTimer.CountdownListener listener = new CountdownTimer.CountdownListener() {
    @Override
    public void onTick(int leftSeconds) {
      if (null != view) {
        view.showCountdown(leftSeconds);
      }
    }

    @Override
    public void onFinish() {
      if (null != view) {
        view.resetSmsButton();
      }
    }
  };

  void onLoginSuccess(UserInfo baseUser) {
    com.hwangjr.rxbus.RxBus.get().post("after_login", baseUser);
    view.hideLoading();
    ((LoginActivity)view.getActivity()).returnToPrevious();
  }

  void onLoginError(Throwable throwable) {
    view.hideLoading();
    view.showMessage(throwable.getMessage());
  }

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    countdownTimer.start(60);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  public void login(String phoneNum, String sms) {
    view.showLoading();
    addSubscription(
        service.loginByTel(phoneNum, sms)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(SmsLoginSuccessAction.create(this),
                SmsLoginErrorAction.create(this)));
  }

  /**
   * Asks for a new code for the number and starts the countdown again. A failure is shown as the
   * login's are.
   */
  public void resendCode(String phoneNum) {
    // Restarting before the request means the countdown runs even when sending fails.
    countdownTimer.start(60);
    addSubscription(
        service.sendSmsCode(phoneNum, 1)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(rx.functions.Actions.empty(), this::onLoginError));
  }

  /**
   * Stopping sets the timer's state to 3, so a later resumeCountdown reports the end rather than
   * resuming the ticks.
   */
  public void pauseCountdown() {
    countdownTimer.stop();
  }

  public void resumeCountdown() {
    countdownTimer.notifyCurrentState();
  }
}
