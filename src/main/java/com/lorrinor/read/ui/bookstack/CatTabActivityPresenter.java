/*
 * Presenter for CatTabActivity that adds nothing to BasePresenter.
 */
package com.lorrinor.read.ui.bookstack;

import com.x.mvp.base.presenter.BasePresenter;

class CatTabActivityPresenter extends BasePresenter<CatTabActivity> {

  public CatTabActivityPresenter() {

  }
}
