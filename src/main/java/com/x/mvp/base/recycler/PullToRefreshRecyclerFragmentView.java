/*
 * Sets up a RecyclerView in a pull-to-refresh fragment and wires it to a
 * RecyclerFragmentPresenter. On its first run, initViews inflates the load-more progress stub when
 * the mode is 1 and installs the layout manager, a scroll listener and the adapter. Every run then
 * asks the presenter to refresh. The scroll listener measures how close the last visible item is
 * to the end. The loadingMore flag is set when more is requested and cleared by an adapter change
 * or insertion, which keeps a single request in flight. Pull gestures go to presenter.onRefresh.
 */
package com.x.mvp.base.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewStub;

import com.x.mvp.R;
import com.x.mvp.base.view.pulltorefresh.PullToRefreshFragmentView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Fragment counterpart of PullToRefreshRecyclerActivityView: a RecyclerView (id recycler_view)
 * under a pull-to-refresh frame, wired to a RecyclerFragmentPresenter; in refresh mode 1 it asks
 * the presenter for more once the last visible item is within 20 of the end.
 */
public abstract class PullToRefreshRecyclerFragmentView<P extends RecyclerFragmentPresenter>
        extends PullToRefreshFragmentView<P> {
    private RecyclerView recyclerView;
    private ViewStub moreProgressStub;
    /**
     * True from a load-more request until the adapter reports a change or insertion, or until
     * setLoadingMore(false) is called.
     */
    private boolean loadingMore;

    @Override
    protected int getLayoutId() {
        // A non-zero getLayoutRes takes precedence over getContentLayoutId.
        int layout = getLayoutRes();
        return layout != 0 ? layout : getContentLayoutId();
    }

    protected int getLayoutRes() {
        return 0;
    }

    protected int getContentLayoutId() {
        return R.layout.recyclerview_verticalscroll;
    }

    protected int getHeaderLayoutId() {
        return 0;
    }

    protected int getEmptyLayoutId() {
        return 0;
    }

    protected int getHeaderCount() {
        return 0;
    }

    protected int getSpanCount() {
        return 1;
    }

    /** 1: pull to refresh and load more; otherwise pull to refresh only. */
    protected int getRefreshMode() {
        // Read on every scroll, so a subclass can switch modes while the list is in use.
        return getPullMode();
    }

    protected int getPullMode() {
        return 1;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return onCreateLayoutManager();
    }

    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * The default null means no adapter is set and no data observer is registered.
     */
    protected BaseRecyclerAdapter createAdapter() {
        return null;
    }

    /**
     * Calls createAdapter, so each call may build a new adapter; initViews calls it once.
     */
    protected BaseRecyclerAdapter getAdapter() {
        return createAdapter();
    }

    protected void setupViews() {
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A null recyclerView means first setup; later calls go straight to loadData.
        if (recyclerView == null) {
            moreProgressStub = (ViewStub) rootView.findViewById(R.id.more_progress);
            if (moreProgressStub != null && getRefreshMode() == 1) {
                moreProgressStub.setLayoutResource(R.layout.mvp_more_progress);
                moreProgressStub.inflate();
            }
            // Starts hidden. Once the stub is inflated, setVisibility on it reaches the inflated
            // view.
            hideMoreProgress();
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
            if (recyclerView == null) {
                // The layout must contain a RecyclerView with id recycler_view.
                throw new IllegalArgumentException(getClass().getSimpleName() + " can't work without a RecyclerView!");
            }
            recyclerView.setLayoutManager(createLayoutManager());
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (getRefreshMode() == 1) {
                        checkLoadMore();
                    }
                }
            });
            RecyclerView.Adapter adapter = getAdapter();
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
                // Only full changes and insertions end a load-more; removals and range updates
                // leave loadingMore set.
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        setLoadingMore(false);
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        setLoadingMore(false);
                    }
                });
            }
            setupViews();
        }
        loadData();
    }

    private void checkLoadMore() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        int last;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one last position per span, and the largest is taken.
            last = Integer.MIN_VALUE;
            for (int p : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
        } else {
            // Any other layout manager must be a LinearLayoutManager or a subclass such as
            // GridLayoutManager, or this cast throws.
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        // With 100 items and last visible 85, the gap is 15, within 20, so more is requested; with
        // last 70 the gap is 30 and nothing happens. With no visible item the last position is -1,
        // so any list of 19 or fewer items qualifies.
        if (itemCount - last <= 20 && !loadingMore) {
            // When the presenter has nothing more, the progress is hidden and loadingMore stays
            // false, so the check repeats on later scrolls.
            if (presenter.isLoadMoreEnabled()) {
                showMoreProgress();
                setLoadingMore(true);
                // Passes the current item count to the presenter.
                loadMore(itemCount);
            } else {
                hideMoreProgress();
            }
        }
    }

    protected void loadMore(int totalItemCount) {
        presenter.loadMore(totalItemCount);
    }

    public void loadData() {
        presenter.refreshData();
    }

    @Override
    public void onPullRefresh(PtrFrameLayout frame) {
        // A pull refresh calls onRefresh, while initViews calls refreshData.
        presenter.onRefresh();
    }

    public void setLoadingMore(boolean loading) {
        loadingMore = loading;
        // Clearing the flag also hides the progress; setting it leaves visibility to the caller.
        if (!loading) {
            hideMoreProgress();
        }
    }

    public void showMoreProgress() {
        if (moreProgressStub != null) {
            moreProgressStub.setVisibility(View.VISIBLE);
        }
    }

    public void hideMoreProgress() {
        if (moreProgressStub != null) {
            moreProgressStub.setVisibility(View.GONE);
        }
    }

    /** Detaches the adapter so the list lets go of its items. */
    protected void releaseResources() {
        // Does nothing before initViews has found the list.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
    }
}
