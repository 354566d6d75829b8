/*
 * Presenter for the bind-phone screen: it requests SMS codes and submits the phone, code and
 * chapter values through ApiFacade. The work runs off the main thread, and results are handled on
 * the main thread. A successful code request starts a 60-second countdown whose ticks and finish
 * are forwarded to the view. A successful bind posts the user on RxBus and lets LoginActivity
 * close the flow.
 */
package com.lorrinor.read.ui.user.login;

import com.x.mvp.base.presenter.BaseLifecyclePresenter;
import com.x.service.api.ApiFacade;
import com.x.service.entity.Base;
import com.x.service.entity.user.UserInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginBindPhonePresenter extends BaseLifecyclePresenter<LoginBindPhoneFragment> {
    ApiFacade userService;

    CountdownTimer countdown;

    LoginBindPhonePresenter(ApiFacade userService) {
        this.userService = userService;

        // countdownCallback is a field initializer, so it is already assigned when the constructor
        // body runs and the timer does not receive null.
        countdown = new CountdownTimer(countdownCallback);
    }

    CountdownTimer.CountdownListener countdownCallback = new CountdownTimer.CountdownListener() {
        @Override
        public void onTick(int time) {
            // Ticks may come when no view is attached; each callback then does nothing.
            if (view != null) {
                view.showCountdown(time);
            }
        }

        @Override
        public void onFinish() {
            if (view != null) {
                view.resetSmsButton();
            }
        }
    };

    private void onSmsSent(Base pb) {
        view.hideLoading();
        countdown.start(60);
    }


    private void onLoginSuccess(UserInfo user) {
        // Posted under the "after_login" tag before leaving; the cast below requires this fragment
        // to sit in LoginActivity.
        com.hwangjr.rxbus.RxBus.get().post("after_login", user);
        view.hideLoading();
        ((LoginActivity) view.getActivity()).returnToPrevious();
    }

    void onLoginError(Throwable e) {
        view.hideLoading();
        view.showMessage(e.getMessage());
    }

    private void onSmsError(Throwable e) {
        view.hideLoading();
        view.showMessage(e.getMessage());
    }

    public void sendSmsCode(String phone) {
        addSubscription(userService.sendSmsCode(phone, 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(pb -> onSmsSent(pb), e -> onSmsError(e)));
    }


    public void bindPhone(String phone, int chapterIndex, String smsCode, String chapterName) {
        view.showLoading();
        addSubscription(userService.thirdLogin(phone, chapterIndex, smsCode, chapterName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(user -> onLoginSuccess(user), e -> onLoginError(e)));
    }

    public void cancelCountdown() {
        countdown.stop();
    }

    public void stopCountdown() {
        countdown.notifyCurrentState();
    }
}
