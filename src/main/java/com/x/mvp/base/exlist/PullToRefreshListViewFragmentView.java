/*
 * Completes the refresh layout's indicator before the parent tears down the fragment's view.
 */
package com.x.mvp.base.exlist;

import com.x.mvp.base.view.pulltorefresh.PullToRefreshFragmentView;

public abstract class PullToRefreshListViewFragmentView<P> extends PullToRefreshFragmentView<P> {
    @Override
    public void onDestroyView() {
        getRefreshLayout().refreshComplete();
        super.onDestroyView();
    }
}
