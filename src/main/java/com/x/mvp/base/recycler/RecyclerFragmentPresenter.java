package com.x.mvp.base.recycler;

import com.x.mvp.base.presenter.BaseLifecyclePresenter;

/**
 * Fragment presenter for paged lists; load-more stays off until a subclass sets loadMoreEnabled (after a full page).
 */
public abstract class RecyclerFragmentPresenter<V extends PullToRefreshRecyclerFragmentView>
        extends BaseLifecyclePresenter<V> {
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
