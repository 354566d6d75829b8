/*
 * Success handler around a UserPresenter: each NewTaskList it receives is passed to
 * UserPresenter.handleTaskList. Instances come only from the static create method.
 */
package com.lorrinor.read.ui.main;

import com.x.service.entity.user.NewTaskList;

import rx.functions.Action1;

final class UserPresenterTaskListAction implements Action1<NewTaskList> {
  private final UserPresenter presenter;

  private UserPresenterTaskListAction(final UserPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(final UserPresenter presenter) {
    return new UserPresenterTaskListAction(presenter);
  }

  @Override
  public void call(final NewTaskList p0) {
    presenter.handleTaskList(p0);
  }
}
