/*
 * Success callback for the user-info request: each item is cast to UserInfo and passed to
 * handleUserInfo, which hides loading and shows the user.
 */
package com.lorrinor.read.ui.main;

import com.x.service.entity.user.UserInfo;

import rx.functions.Action1;

final class UserInfoConsumer implements Action1 {
    private final UserPresenter presenter;

    private UserInfoConsumer(UserPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(UserPresenter presenter) {
        return new UserInfoConsumer(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.handleUserInfo((UserInfo) o);
    }
}
