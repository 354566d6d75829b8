/*
 * Fragment counterpart of the pull-to-refresh activity view. initView finds the frame inside
 * rootView, registers this object as its handler and only then runs FragmentView's initViews and
 * initListeners, so subclass setup already sees refreshLayout. A pull starts only from the top of
 * the content and is passed to onPullRefresh. beginRefresh triggers one from code, and
 * refreshComplete or its two aliases end it.
 */
package com.x.mvp.base.view.pulltorefresh;

import android.view.View;

import com.x.mvp.R;
import com.x.mvp.base.view.fragment.FragmentView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Fragment view with a pull-to-refresh frame (id ptr_frame). A pull calls onRefreshBegin, which
 * goes to onPullRefresh; subclasses override either.
 */
public abstract class PullToRefreshFragmentView<P> extends FragmentView<P> implements PtrHandler {
    protected PtrFrameLayout refreshLayout;

    @Override
    protected void initView() {
        // rootView must already be inflated when initView runs.
        refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.ptr_frame);
        if (refreshLayout != null) {
            refreshLayout.setPtrHandler(this);
        }
        super.initView();
    }

    public PtrFrameLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onPullRefresh(frame);
    }

    public void onPullRefresh(PtrFrameLayout frame) {
    }

    /** Starts a refresh as if pulled. */
    public void beginRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /** Ends the pull-to-refresh animation. */
    public void refreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    public void stopRefresh() {
        refreshComplete();
    }

    public void finishLoading() {
        refreshComplete();
    }

    public boolean canChildScrollUp(View view) {
        // A negative direction asks whether the view can still scroll up, so true means it is not
        // yet at its top.
        return view.canScrollVertically(-1);
    }
}
