/*
 * Shared, stateless error callback for bindAccount. One instance serves every caller because it
 * only calls the static TodayTaskPresenter.onBindError.
 */
package com.lorrinor.read.ui.user;

import rx.functions.Action1;

final class TodayTaskBindErrorConsumer implements Action1 {

    private static final TodayTaskBindErrorConsumer INSTANCE = new TodayTaskBindErrorConsumer();

    private TodayTaskBindErrorConsumer() {

    }

    public static Action1 getInstance() {

        return INSTANCE;
    }

    @Override
    public void call(Object error) {

        TodayTaskPresenter.onBindError((Throwable) error);
    }
}
