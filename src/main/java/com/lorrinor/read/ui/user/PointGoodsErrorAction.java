/*
 * Rx error callback for the goods request, forwarding any Throwable to PointPresenter.onLoadError,
 * which shows an ApiException's getMessage text.
 */
package com.lorrinor.read.ui.user;

import rx.functions.Action1;

final class PointGoodsErrorAction implements Action1<Throwable> {
  private final PointPresenter presenter;

  private PointGoodsErrorAction(PointPresenter presenter) {  
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(PointPresenter presenter) {  
    return new PointGoodsErrorAction(presenter);
  }

  @Override
  public void call(Throwable throwable) {  
    this.presenter.onLoadError(
        throwable);
  }

}
