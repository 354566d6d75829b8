/*
 * Success callback for getNewTasks in loadTaskList. The result is cast to NewTaskList and given to
 * showTaskList, which feeds it to both task lists on the view.
 */
package com.lorrinor.read.ui.user;

import com.x.service.entity.user.NewTaskList;

import rx.functions.Action1;

final class TodayTaskTaskListConsumer implements Action1 {

    private final TodayTaskPresenter presenter;

    private TodayTaskTaskListConsumer(TodayTaskPresenter presenter) {

        this.presenter = presenter;
    }

    public static Action1 create(TodayTaskPresenter presenter) {

        return new TodayTaskTaskListConsumer(presenter);
    }

    @Override
    public void call(Object result) {

        presenter.showTaskList((NewTaskList) result);
    }
}
