/*
 * Shared error callback for the ad Observable in loadAd. It calls the static
 * TodayTaskPresenter.ignoreError, which does nothing, so ad stream errors are swallowed.
 */
package com.lorrinor.read.ui.user;

import rx.functions.Action1;

final class TodayTaskIgnoreErrorConsumer implements Action1 {

    private static final TodayTaskIgnoreErrorConsumer INSTANCE = new TodayTaskIgnoreErrorConsumer();

    private TodayTaskIgnoreErrorConsumer() {

    }

    public static Action1 getInstance() {

        return INSTANCE;
    }

    @Override
    public void call(Object error) {

        TodayTaskPresenter.ignoreError((Throwable) error);
    }
}
