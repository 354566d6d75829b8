/*
 * Success handler for loadAdConfig's getUserInfo request. It passes each UserInfo to
 * MainPresenter.showUserInfo, which hides loading and shows the object's user field.
 */
package com.lorrinor.read.ui.main;

import com.x.service.entity.user.UserInfo;

import rx.functions.Action1;

final class MainPresenterUserInfoConsumer implements Action1<UserInfo> {
    private final MainPresenter presenter;

    private MainPresenterUserInfoConsumer(final MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final MainPresenter presenter) {
        return new MainPresenterUserInfoConsumer(presenter);
    }

    @Override
    public void call(final UserInfo p0) {
        presenter.showUserInfo(p0);
    }
}
