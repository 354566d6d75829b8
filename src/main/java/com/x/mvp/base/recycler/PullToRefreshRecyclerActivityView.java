/*
 * Activity base that hosts a RecyclerView inside a pull-to-refresh layout and pages data through a
 * RecyclerActivityPresenter. initViews sets up the load-more progress stub, the RecyclerView, its
 * layout manager and its adapter once, then asks the presenter for data. A pull calls the
 * presenter's onRefresh. In refresh mode 1, each scroll event checks how close the last visible
 * item is to the end and, if the presenter allows it, shows the progress view and calls loadMore.
 * The loadingMore flag blocks repeat requests until an adapter change observed in
 * setAdapterInternal clears it and hides the progress view.
 */
package com.x.mvp.base.recycler;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewStub;

import com.x.mvp.R;
import com.x.mvp.base.view.RefreshLoadView;
import com.x.mvp.base.view.pulltorefresh.PullToRefreshActivityView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class PullToRefreshRecyclerActivityView<P extends RecyclerActivityPresenter>
        extends PullToRefreshActivityView<P> implements RefreshLoadView {
    private RecyclerView recyclerView;
    private int layoutManagerType = 0;
    /**
     * Reused buffer for the staggered span positions, sized to the span count on first use.
     */
    private int[] lastPositions;
    protected RecyclerView.OnScrollListener scrollListener;
    /**
     * Optional listener that receives every scroll event after this class's own handling, so
     * subclasses can observe scrolling without replacing scrollListener.
     */
    protected RecyclerView.OnScrollListener extraScrollListener;
    private int moreLayoutId;
    private View moreProgressView;
    private ViewStub moreProgressStub;
    /**
     * True from a load-more request until the adapter reports changed, range-changed or inserted
     * items; checkLoadMore starts nothing while it is set.
     */
    private boolean loadingMore;

    public void onPullRefresh() {
        ((RecyclerActivityPresenter) presenter).onRefresh();
    }

    private void initRecyclerView() {
        View view = findViewById(getRecyclerViewId());
        // instanceof is also false for null, so a missing view with that id throws here too.
        if (!(view instanceof RecyclerView)) {
            throw new IllegalArgumentException(getClass().getSimpleName() + " can't work without a RecyclerView!");
        }

        recyclerView = (RecyclerView) view;
        if (null != recyclerView) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (null != extraScrollListener) {
                        extraScrollListener.onScrollStateChanged(recyclerView, newState);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Paging checks run only in refresh mode 1, and they run before the extra
                    // listener sees the event.
                    if (getRefreshMode() == 1) {
                        checkLoadMore();
                    }
                    if (null != extraScrollListener) {
                        extraScrollListener.onScrolled(recyclerView, dx, dy);
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);

            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    private boolean canLoadMore() {
        return ((RecyclerActivityPresenter) presenter).isLoadMoreEnabled();
    }

    private void checkLoadMore() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastVisiblePos = getLastVisiblePosition(layoutManager);
        int recyclerViewHeight = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        // Load the next page once the last visible item is within 20 items of the end
        boolean isDownDrag = (itemCount - lastVisiblePos <= 20 ||
                itemCount - lastVisiblePos == 0 && itemCount > recyclerViewHeight);
        // With 50 items and last visible position 35, the gap is 15, so a request fires unless one
        // is already running; at position 25 the gap is 25 and nothing happens.
        if (isDownDrag && !loadingMore) {
            if (canLoadMore()) {
                showMoreProgress();
                setLoadingMore(true);
                // The current total item count is what the presenter's loadMore receives.
                loadMore(itemCount);
            } else {
                // When the presenter disallows paging, the progress view is hidden and the flag
                // cleared, so later scrolls check again.
                hideMoreProgress();
                setLoadingMore(false);
            }
        }
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so grids match the first branch; both read
     * findLastVisibleItemPosition().
     */
    private int getLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int position;
        if (layoutManager instanceof LinearLayoutManager) {
            layoutManagerType = 0;
        } else if (layoutManager instanceof GridLayoutManager) {
            layoutManagerType = 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            layoutManagerType = 2;
        } else {
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }

        switch (layoutManagerType) {
            case 0: {
                position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            }
            case 1: {
                position = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            }
            case 2: {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }

                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                position = getMaxPosition(lastPositions);
                break;
            }
            default: {
                position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            }
        }

        return position;
    }

    /**
     * The largest last-visible position over all spans stands for the end of the list; an empty
     * array yields Integer.MIN_VALUE.
     */
    private int getMaxPosition(int[] positions) {
        int maxPosition = Integer.MIN_VALUE;
        for (int position: positions) {
            maxPosition = Math.max(position, maxPosition);
        }

        return maxPosition;
    }

    private void setAdapterInternal(RecyclerView.Adapter adapter, boolean compatibleWithPrevious, boolean removeAndRecycleViews) {
        if (null != recyclerView) {
            // swapAdapter can keep the existing views when the adapters are compatible; setAdapter
            // always passes false here, so the plain setAdapter path is taken.
            if (compatibleWithPrevious) {
                recyclerView.swapAdapter(adapter, removeAndRecycleViews);
            } else {
                recyclerView.setAdapter(adapter);
            }

            if (null != adapter && getRefreshMode() == 1) {
                // Any data change ends the current load-more round
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    // Only changes, range changes and insertions are observed, so removals and
                    // moves leave the flag and the progress view as they are.
                    private void adaptContent() {
                        hideMoreProgress();
                        loadingMore = false;
                    }

                    @Override
                    public void onChanged() {
                        super.onChanged();
                        adaptContent();
                    }

                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount) {
                        super.onItemRangeChanged(positionStart, itemCount);
                        adaptContent();
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        super.onItemRangeInserted(positionStart, itemCount);
                        adaptContent();
                    }
                });
            }
        }
    }

    public void stopRefresh() {
        getRefreshLayout().refreshComplete();
    }

    protected void onRecyclerCreated() {
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract BaseRecyclerAdapter createAdapter();

    public void showMoreProgress() {
        // The stub stays null unless refresh mode is 1, and then these calls do nothing; once
        // inflated, a ViewStub applies the visibility to the inflated view.
        if (null != moreProgressStub) {
            moreProgressStub.setVisibility(View.VISIBLE);
        }
    }

    public void hideMoreProgress() {
        if (null != moreProgressStub) {
            moreProgressStub.setVisibility(View.GONE);
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        setAdapterInternal(adapter, false, true);
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        onPullRefresh();
    }

    /**
     * Protected so subclasses can change what is sent when checkLoadMore starts a new page.
     */
    protected void loadMore(int totalItemCount) {
        ((RecyclerActivityPresenter) presenter).loadMore(totalItemCount);
    }

    public void setLoadingMore(boolean loading) {
        loadingMore = loading;
    }

    @Override
    public void loadData() {
        ((RecyclerActivityPresenter) presenter).refreshData();
    }

    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    protected int getMoreProgressLayoutId() {
        return R.layout.mvp_more_progress;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    // 1 enables paging with the load-more progress view
    @Override
    protected int getRefreshMode() {
        return 1;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This guard keeps a repeated initViews from rebuilding the list and adapter; only
        // loadData runs again.
        if (null == recyclerView) {
            if (getRefreshMode() == 1) {
                moreLayoutId = getMoreProgressLayoutId();
                moreProgressStub = (ViewStub) findViewById(R.id.more_progress);
                // The layout has to be set before inflate(); with a layout id of 0 the stub is
                // left uninflated.
                moreProgressStub.setLayoutResource(moreLayoutId);
                if (0 != moreLayoutId) {
                    moreProgressView = moreProgressStub.inflate();
                }
                hideMoreProgress();
            }
            initRecyclerView();
            if (null != recyclerView) {
                // The layout manager is set first, and onRecyclerCreated runs before the adapter
                // is attached, so subclasses can configure the RecyclerView while it has no
                // adapter.
                recyclerView.setLayoutManager(createLayoutManager());
            }
            onRecyclerCreated();
            setAdapter(createAdapter());
        }
        loadData();
    }
}
