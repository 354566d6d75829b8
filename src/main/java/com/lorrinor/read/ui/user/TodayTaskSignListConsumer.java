/*
 * Success callback for getSignList in loadSignList. The raw result is cast to SignList and handed
 * to showSignList, which hides the loader and passes it to the view.
 */
package com.lorrinor.read.ui.user;

import com.x.service.entity.user.SignList;

import rx.functions.Action1;

final class TodayTaskSignListConsumer implements Action1 {

    private final TodayTaskPresenter presenter;

    private TodayTaskSignListConsumer(TodayTaskPresenter presenter) {

        this.presenter = presenter;
    }

    public static Action1 create(TodayTaskPresenter presenter) {

        return new TodayTaskSignListConsumer(presenter);
    }

    @Override
    public void call(Object result) {

        presenter.showSignList((SignList) result);
    }
}
