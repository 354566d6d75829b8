/*
 * Error callback used by loadUserInfo. It passes the Throwable to onPointsError, which hides the
 * loader and reports only an unavailable network, saying nothing on an ApiException.
 */
package com.lorrinor.read.ui.user;

import rx.functions.Action1;

final class TodayTaskNetErrorConsumer implements Action1 {

    private final TodayTaskPresenter presenter;

    private TodayTaskNetErrorConsumer(TodayTaskPresenter presenter) {

        this.presenter = presenter;
    }

    public static Action1 create(TodayTaskPresenter presenter) {

        return new TodayTaskNetErrorConsumer(presenter);
    }

    @Override
    public void call(Object error) {

        presenter.onPointsError((Throwable) error);
    }
}
