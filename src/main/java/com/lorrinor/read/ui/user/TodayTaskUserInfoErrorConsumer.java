/*
 * Error callback used by loadSignList. It passes the Throwable to onUserInfoError, which hides the
 * loader and shows a message only when the network is unavailable.
 */
package com.lorrinor.read.ui.user;

import rx.functions.Action1;

final class TodayTaskUserInfoErrorConsumer implements Action1 {

    private final TodayTaskPresenter presenter;

    private TodayTaskUserInfoErrorConsumer(TodayTaskPresenter presenter) {

        this.presenter = presenter;
    }

    public static Action1 create(TodayTaskPresenter presenter) {

        return new TodayTaskUserInfoErrorConsumer(presenter);
    }

    @Override
    public void call(Object error) {

        presenter.onUserInfoError((Throwable) error);
    }
}
