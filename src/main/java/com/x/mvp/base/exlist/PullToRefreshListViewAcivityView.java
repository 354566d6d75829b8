/*
 * Before the activity is torn down, any pending pull-to-refresh indicator is completed, with a
 * guard against a missing refresh layout.
 */
package com.x.mvp.base.exlist;

import com.x.mvp.base.view.pulltorefresh.PullToRefreshActivityView;

public abstract class PullToRefreshListViewAcivityView<P> extends PullToRefreshActivityView<P> {
    @Override
    public void onDestroy() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().refreshComplete();
        }
        super.onDestroy();
    }
}
