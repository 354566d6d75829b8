/*
 * Rx error callback for point-log page requests; it forwards any Throwable to
 * PointDetailPresenter.onLoadError and is built only through create, since its constructor is
 * private.
 */
package com.lorrinor.read.ui.user;

import rx.functions.Action1;

final class PointDetailErrorAction implements Action1<Throwable> {
  private final PointDetailPresenter presenter;

  private PointDetailErrorAction(PointDetailPresenter presenter) {  
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(PointDetailPresenter presenter) {  
    return new PointDetailErrorAction(presenter);
  }

  @Override
  public void call(Throwable throwable) {  
    this.presenter.onLoadError(
        throwable);
  }

}
