/*
 * Success callback for bindAccount. The raw result is cast to Base and passed to onBindResult,
 * which resets the task lists and toasts either success or the server's message.
 */
package com.lorrinor.read.ui.user;

import com.x.service.entity.Base;

import rx.functions.Action1;

final class TodayTaskRefreshConsumer implements Action1 {

    private final TodayTaskPresenter presenter;

    private TodayTaskRefreshConsumer(TodayTaskPresenter presenter) {

        this.presenter = presenter;
    }

    public static Action1 create(TodayTaskPresenter presenter) {

        return new TodayTaskRefreshConsumer(presenter);
    }

    @Override
    public void call(Object result) {

        presenter.onBindResult((Base) result);
    }
}
