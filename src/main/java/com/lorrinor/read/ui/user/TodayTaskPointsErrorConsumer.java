/*
 * Error callback used by loadTaskList. It passes the Throwable to onSignListError, which hides the
 * loader and shows a message only when the network is unavailable.
 */
package com.lorrinor.read.ui.user;

import rx.functions.Action1;

final class TodayTaskPointsErrorConsumer implements Action1 {

    private final TodayTaskPresenter presenter;

    private TodayTaskPointsErrorConsumer(TodayTaskPresenter presenter) {

        this.presenter = presenter;
    }

    public static Action1 create(TodayTaskPresenter presenter) {

        return new TodayTaskPointsErrorConsumer(presenter);
    }

    @Override
    public void call(Object error) {

        presenter.onSignListError((Throwable) error);
    }
}
