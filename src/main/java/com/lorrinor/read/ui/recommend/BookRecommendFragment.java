/*
 * Shows the recommendation sections in a pull-to-refresh screen with a search entry. The
 * RecyclerView's own scrolling is switched off, and pull-to-refresh is allowed only while the
 * scroll view cannot scroll further up. onResult reloads the sections through the presenter, and
 * insertTypeSection adds an extra section before handing the list to the shared adapter.
 */
package com.lorrinor.read.ui.recommend;

import android.graphics.RectF;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiyu.wang.readbook.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.x.mvp.util.DensityUtils;
import com.x.mvp.util.ScreenUtils;
import com.x.service.entity.RecommendTypeList;
import com.lorrinor.read.di.FragmentComponent;
import com.lorrinor.read.ui.main.MainActivity;
import com.lorrinor.read.ui.main.ResultCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class BookRecommendFragment extends PullToRefreshRecyclerFragmentView<RecommendPresenter> implements ResultCallback {


    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;

    @BindView(R.id.scroll)
    NestedScrollView scrollView;

    @BindView(R.id.empty_view)
    View emptyView;

    RecommendAdapter adapter;

    @OnClick(R.id.search)
    void onclick() {
        MainActivity.startMainAtSearch(getContext());
    }

    public void insertTypeSection(RecommendTypeList typeList) {
        RecommendTypeList.RecommendType type = new RecommendTypeList.RecommendType();
        // Placed at index 1, right after the first section. The passed list is modified and must
        // already hold at least one entry, or add throws IndexOutOfBoundsException.
        type.typeId = "10";
        typeList.list.add(1, type);
        getAdapter().setData(typeList.list);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !canChildScrollUp(scrollView);
    }

    @Override
    public void onResult() {
        // Skipped until the view is ready and a presenter has been injected.
        if (isViewPrepared() && presenter != null) {
            presenter.loadRecommendTypes();
        }
    }

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Both scroll directions are refused, so the list never scrolls on its own.
        return new LinearLayoutManager(getContext()) {

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Created on first use and kept, so every caller gets the same adapter, built with the
        // child fragment manager.
        if (adapter == null) {
            adapter = new RecommendAdapter(getRecyclerView(), getChildFragmentManager());
        }
        return adapter;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void injectDependencies() {
        ((FragmentComponent) getComponent()).inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter is attached after the base setup. Then the pull frame, which must be the
        // com.x.mvp.widget subclass or the cast throws, gets a rectangle as wide as the screen and
        // 164 dp tall.
        getRecyclerView().setAdapter(getAdapter());

        ((com.x.mvp.widget.PtrFrameLayout) ptrFrame).setRect(new RectF(0, 0, ScreenUtils.getScreenWidth(), DensityUtils.dp2px(getContext(), 164.0F)));

    }
}
