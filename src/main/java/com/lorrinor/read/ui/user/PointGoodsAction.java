/*
 * Rx success callback that hands the loaded GoodsList to PointPresenter.onGoodsLoaded, which hides
 * loading, shows the goods and refreshes the view; only create builds one.
 */
package com.lorrinor.read.ui.user;

import com.x.service.entity.user.GoodsList;

import rx.functions.Action1;

final class PointGoodsAction implements Action1<GoodsList> {
  private final PointPresenter presenter;

  private PointGoodsAction(PointPresenter presenter) {  
    this.presenter = presenter;
  }

  public static Action1<GoodsList> create(PointPresenter presenter) {  
    return new PointGoodsAction(presenter);
  }

  @Override
  public void call(GoodsList goodsList) {  
    this.presenter.onGoodsLoaded(
        goodsList);
  }

}
