/*
 * Success callback for the sign() request in TodayTaskPresenter.loadSignRule. It casts the
 * response to Base and calls onBaseLoaded, which reloads the user info.
 */
package com.lorrinor.read.ui.user;

import com.x.service.entity.Base;

import rx.functions.Action1;

final class TodayTaskBindConsumer implements Action1 {

    private final TodayTaskPresenter presenter;

    private TodayTaskBindConsumer(TodayTaskPresenter presenter) {

        this.presenter = presenter;
    }

    public static Action1 create(TodayTaskPresenter presenter) {

        return new TodayTaskBindConsumer(presenter);
    }

    @Override
    public void call(Object result) {

        presenter.onBaseLoaded((Base) result);
    }
}
