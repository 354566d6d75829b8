/*
 * Presenter for BillActivity that adds nothing to what BasePresenter provides.
 */
package com.lorrinor.read.ui.bookstack;

import com.x.mvp.base.presenter.BasePresenter;

class BillActivityPresenter extends BasePresenter<BillActivity>{

    public BillActivityPresenter() {
    }

}
