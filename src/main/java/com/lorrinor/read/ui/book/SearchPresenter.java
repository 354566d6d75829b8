/*
 * Presenter for SearchBookActivity with no members beyond those of BasePresenter.
 */
package com.lorrinor.read.ui.book;

import com.x.mvp.base.presenter.BasePresenter;

class SearchPresenter extends BasePresenter<SearchBookActivity> {
}
