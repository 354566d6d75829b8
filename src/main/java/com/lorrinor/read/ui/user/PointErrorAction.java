/*
 * Rx error callback for the user-info request; it calls PointPresenter.showError, not onLoadError,
 * so an ApiException's text comes from getMsg.
 */
package com.lorrinor.read.ui.user;

import rx.functions.Action1;

final class PointErrorAction implements Action1<Throwable> {
  private final PointPresenter presenter;

  private PointErrorAction(PointPresenter presenter) {  
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(PointPresenter presenter) {  
    return new PointErrorAction(presenter);
  }

  @Override
  public void call(Throwable throwable) {  
    this.presenter.showError(
        throwable);
  }

}
