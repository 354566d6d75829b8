/*
 * Success callback for getPointsToday in loadPoints. The raw result is cast to PointsToday and
 * handed to showPoints, which hides the loader and gives it to the view.
 */
package com.lorrinor.read.ui.user;

import com.x.service.entity.user.PointsToday;

import rx.functions.Action1;

final class TodayTaskPointsConsumer implements Action1 {

    private final TodayTaskPresenter presenter;

    private TodayTaskPointsConsumer(TodayTaskPresenter presenter) {

        this.presenter = presenter;
    }

    public static Action1 create(TodayTaskPresenter presenter) {

        return new TodayTaskPointsConsumer(presenter);
    }

    @Override
    public void call(Object result) {

        presenter.showPoints((PointsToday) result);
    }
}
