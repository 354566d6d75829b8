package com.x.mvp.base.recycler;

import com.x.mvp.base.presenter.BasePresenter;

/**
 * Activity presenter for paged lists; load-more stays off until a subclass sets loadMoreEnabled (after a full page).
 */
public abstract class RecyclerActivityPresenter<V extends PullToRefreshRecyclerActivityView>
        extends BasePresenter<V> {
    protected boolean loadMoreEnabled;

    public abstract void loadMore(int page);

    public void onRefresh() {
        refreshData();
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public abstract void refreshData();
}
