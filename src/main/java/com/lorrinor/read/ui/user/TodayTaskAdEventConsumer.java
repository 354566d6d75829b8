/*
 * RxJava next callback for the ad Observable built in TodayTaskPresenter.loadAd. Each emitted
 * event name is cast to String and passed to onAdEvent.
 */
package com.lorrinor.read.ui.user;

import rx.functions.Action1;

final class TodayTaskAdEventConsumer implements Action1 {

    private final TodayTaskPresenter presenter;

    private TodayTaskAdEventConsumer(TodayTaskPresenter presenter) {

        this.presenter = presenter;
    }

    public static Action1 create(TodayTaskPresenter presenter) {

        return new TodayTaskAdEventConsumer(presenter);
    }

    @Override
    public void call(Object result) {

        presenter.onAdEvent((String) result);
    }
}
