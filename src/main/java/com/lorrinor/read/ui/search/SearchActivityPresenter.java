/*
 * Presenter for SearchActivity that has no state or behaviour beyond BasePresenter.
 */
package com.lorrinor.read.ui.search;

import com.x.mvp.base.presenter.BasePresenter;

class SearchActivityPresenter extends BasePresenter<SearchActivity> {

    SearchActivityPresenter() {
    }
}
