/*
 * Validates the optional contact, sends the feedback through ApiFacade on an IO thread, and
 * reports the result on the main thread. On success the feedback screen is closed. The three
 * static checks decide whether the contact is an email address, a phone number or a QQ number.
 */
package com.lorrinor.read.ui.setup;

import android.text.TextUtils;

import com.x.mvp.base.presenter.BasePresenter;
import com.x.service.api.ApiFacade;
import com.x.service.entity.Base;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class FeedbackPresenter extends BasePresenter<FeedbackActivity> {

    ApiFacade service;

    FeedbackPresenter(ApiFacade service) {
        super();
        this.service = service;
    }

    void onSubmitSuccess(Base b) {
        view.hideLoading();
        view.showToast("谢谢您的反馈");
        view.finish();

    }

    void onSubmitError(Throwable th) {
        view.hideLoading();
        view.showToast(th.getMessage());

    }


    public static boolean isValidEmail(String email) {
        if ((email != null) && (!email.equals(""))) {
            return email.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        }
        return false;
    }

    /**
     * 正则表达式：验证手机号
     */
    public static boolean isValidPhone(String mobile) {
        if ((mobile != null) && (!mobile.equals(""))) {
            // Needs 11 digits starting with 1. For example, 13812345678 passes: 1, then 3 from the
            // class, 8, then eight more digits.
            return mobile.matches("^1[3|4|5|8][0-9]\\d{8}$");
        }
        return false;
    }


    /**
     * 正则表达式：验证QQ
     */
    public static boolean isValidQq(String qq) {
        String regex = "[1-9][0-9]{4,14}";
        // Accepts five to fifteen digits with no leading zero: 12345 passes and 01234 fails. This
        // throws on null, but submitFeedback only reaches it with a non-empty contact.
        return qq.matches(regex);
    }


    public void submitFeedback(String tpye, String content, String contact) {
        if (!TextUtils.isEmpty(contact)) {
            // A non-empty contact must match at least one of the three forms; an empty contact
            // skips validation entirely.
            if (!isValidEmail(contact) && !isValidPhone(contact) && !isValidQq(contact)) {
                view.showToast("请输入正确的联系方式");
                return;
            }
        }

        view.showLoading();

        // subscribeOn runs the request on the IO pool, and observeOn delivers both callbacks on
        // the main thread, where they touch the view.
        addSubscription(service.sendFeedback(tpye, content, contact)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(FeedbackSuccessAction.create(this), FeedbackErrorAction.create(this)));
    }


}
