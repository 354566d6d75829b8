package com.x.mvp.base.recycler;

import com.x.mvp.base.presenter.BasePresenter;

/**
 * Activity presenter for paged lists; load-more stays on unless a subclass clears loadMoreEnabled.
 */
public abstract class RecyclerActivityPresenter<V extends PullToRefreshRecyclerActivityView>
        extends BasePresenter<V> {
    protected boolean loadMoreEnabled = true;

    public abstract void loadMore(int page);

    public void onRefresh() {
        refreshData();
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public abstract void refreshData();
}
