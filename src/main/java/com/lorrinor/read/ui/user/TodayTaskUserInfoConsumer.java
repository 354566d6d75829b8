/*
 * Success callback for getUserInfo in loadUserInfo, which also runs after a sign() success. The
 * result is cast to UserInfo and passed to showUserInfo, which sends its user field to the view.
 */
package com.lorrinor.read.ui.user;

import com.x.service.entity.user.UserInfo;

import rx.functions.Action1;

final class TodayTaskUserInfoConsumer implements Action1 {

    private final TodayTaskPresenter presenter;

    private TodayTaskUserInfoConsumer(TodayTaskPresenter presenter) {

        this.presenter = presenter;
    }

    public static Action1 create(TodayTaskPresenter presenter) {

        return new TodayTaskUserInfoConsumer(presenter);
    }

    @Override
    public void call(Object result) {

        presenter.showUserInfo((UserInfo) result);
    }
}
