/*
 * Activity base that wires a pull-to-refresh frame to the screen's presenter-backed view. initView
 * looks up the frame by id and registers this object as its handler, then runs setupAppBar and
 * initViews for subclasses. A pull is allowed only when the content is scrolled to the top. When
 * it starts, onRefreshBegin hands the frame to onRefresh, and the subclass ends the animation with
 * refreshData or finishRefresh.
 */
package com.x.mvp.base.view.pulltorefresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.x.mvp.R;
import com.x.mvp.base.view.activity.ActivityView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Activity view with a pull-to-refresh frame (id ptr_frame). A pull calls onRefreshBegin, which
 * goes to onRefresh; subclasses override either.
 */
public abstract class PullToRefreshActivityView<P> extends ActivityView<P> implements PtrHandler {
    protected PtrFrameLayout refreshLayout;

    @Override
    protected void initView() {
        refreshLayout = (PtrFrameLayout) findViewById(R.id.ptr_frame);
        // A layout without ptr_frame leaves refreshLayout null: no pull reaches this handler and
        // refreshData does nothing.
        if (refreshLayout != null) {
            refreshLayout.setPtrHandler(this);
        }
        setupAppBar();
        initViews();
    }

    protected void setupAppBar() {
    }

    protected void initViews() {
    }

    /** 0: pull to refresh only; 1: also load more at the end of the list. */
    protected int getRefreshMode() {
        return 0;
    }

    protected int getSpanCount() {
        return 1;
    }

    protected int getListMode() {
        return 0;
    }

    public PtrFrameLayout getRefreshLayout() {
        return refreshLayout;
    }

    public View getRefreshView() {
        return refreshLayout;
    }

    public boolean isAtTop(View refreshView, RecyclerView content, View header) {
        // Same top-of-content test as checkCanDoRefresh, with the frame passed as a View and cast
        // back.
        return PtrDefaultHandler.checkContentCanBePulledDown((PtrFrameLayout) refreshView, content, header);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onRefresh(frame);
    }

    public void onRefresh(PtrFrameLayout frame) {
    }

    /** Ends the pull-to-refresh animation. */
    public void refreshData() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    public void finishRefresh() {
        refreshData();
    }
}
