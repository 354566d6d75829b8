/*
 * Error callback for the sign() request in loadSignRule. It forwards the Throwable to onTaskError,
 * which shows either the ApiException's message or a network notice.
 */
package com.lorrinor.read.ui.user;

import rx.functions.Action1;

final class TodayTaskErrorConsumer implements Action1 {

    private final TodayTaskPresenter presenter;

    private TodayTaskErrorConsumer(TodayTaskPresenter presenter) {

        this.presenter = presenter;
    }

    public static Action1 create(TodayTaskPresenter presenter) {

        return new TodayTaskErrorConsumer(presenter);
    }

    @Override
    public void call(Object error) {

        presenter.onTaskError((Throwable) error);
    }
}
