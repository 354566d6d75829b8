/*
 * Error callback used by loadPoints. It passes the Throwable to onRewardError, which hides the
 * loader and shows the ApiException's message, or a network notice when no network is available.
 */
package com.lorrinor.read.ui.user;

import rx.functions.Action1;

final class TodayTaskSignErrorConsumer implements Action1 {

    private final TodayTaskPresenter presenter;

    private TodayTaskSignErrorConsumer(TodayTaskPresenter presenter) {

        this.presenter = presenter;
    }

    public static Action1 create(TodayTaskPresenter presenter) {

        return new TodayTaskSignErrorConsumer(presenter);
    }

    @Override
    public void call(Object error) {

        presenter.onRewardError((Throwable) error);
    }
}
