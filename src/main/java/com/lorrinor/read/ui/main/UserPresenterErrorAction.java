/*
 * Error handler around a UserPresenter: each Throwable is passed to
 * UserPresenter.handleNetworkError. Instances come only from create, since the constructor is
 * private.
 */
package com.lorrinor.read.ui.main;

import rx.functions.Action1;

final class UserPresenterErrorAction implements Action1<Throwable> {
  private final UserPresenter presenter;

  private UserPresenterErrorAction(final UserPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(final UserPresenter presenter) {
    return new UserPresenterErrorAction(presenter);
  }

  @Override
  public void call(final Throwable p0) {
    presenter.handleNetworkError(p0);
  }
}
