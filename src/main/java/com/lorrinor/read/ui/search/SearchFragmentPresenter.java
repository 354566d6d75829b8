/*
 * Lifecycle-aware presenter for SearchFragment that adds no state or behaviour of its own.
 */
package com.lorrinor.read.ui.search;

import com.x.mvp.base.presenter.BaseLifecyclePresenter;

public class SearchFragmentPresenter extends BaseLifecyclePresenter<SearchFragment> {

    SearchFragmentPresenter() {

    }

}
