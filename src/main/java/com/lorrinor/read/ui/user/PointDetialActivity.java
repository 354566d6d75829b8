/*
 * Lists the user's point log in a recycler view under a white app bar with a back arrow. The
 * presenter feeds it through three calls: onPointsLoaded replaces the list with a first page,
 * appendPoints adds a later page at the end, and initRecyclerView clears it. Each call goes
 * through createAdapter, which builds the adapter once and returns that same adapter afterwards.
 */
package com.lorrinor.read.ui.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrinor.read.di.ActivityComponent;
import com.qiyu.wang.readbook.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.x.service.entity.user.PointLogs;

import java.util.List;

/**
 * The point log: every income and expense, paged by 20.
 */
public class PointDetialActivity extends PullToRefreshRecyclerActivityView<PointDetailPresenter> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PointDetialActivity.class));
    }

    PointAdapter adapter;

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Created lazily, so the base class and the three data calls share one adapter.
        if (adapter == null) {
            adapter = new PointAdapter(getRecyclerView());
        }
        return adapter;
    }

    @Override
    protected void injectDependencies() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lst;
    }

    @Override
    protected void setupAppBar() {
        // The base app bar setup runs first. This bar then replaces whatever is in
        // appbar_container.
        super.setupAppBar();
        AppBarFragment appBar = new AppBarFragment()
                .setNavigationClickListener(v -> finish())
                .setBackgroundColorRes(R.color.white)
                .setTitle("积分明细")
                .setNavigationIcon(R.drawable.ic_back_black);
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBar).commit();
    }

    public void onPointsLoaded(List<PointLogs.Point> points) {
        // Replaces any rows already shown, so a refreshed first page does not stack on the old
        // one.
        createAdapter().setData(points);
    }

    public void appendPoints(List<PointLogs.Point> points) {
        // Adds rows after the existing ones and keeps their order.
        createAdapter().addAll(points);
    }

    /** An empty first page: the list is emptied. */
    public void initRecyclerView() {
        createAdapter().setData(null);
    }

    class PointAdapter extends BaseRecyclerAdapter<PointLogs.Point, PointHolder> {
        PointAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }

        @Override
        protected PointHolder createHolder(View view, int viewType) {
            return new PointHolder(view);
        }

        @Override
        protected void bindHolder(PointHolder holder, int viewPosition, int dataPosition, boolean scrollSettling) {
            // dataPosition indexes the adapter's own data list.
            holder.bindData(getData().get(dataPosition));
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_point_log;
        }
    }

    static class PointHolder extends BaseViewHolder<PointLogs.Point> {
        PointHolder(View itemView) {
            super(itemView);
        }

        /**
         * Looks up the three text views on every bind. The amount gets "+" when isAdd is 1 and "-"
         * for any other value, so isAdd 0 with amount 5 shows "-5".
         */
        @Override
        public void bindData(PointLogs.Point point) {
            ((TextView) itemView.findViewById(R.id.name)).setText(point.name);
            ((TextView) itemView.findViewById(R.id.time)).setText(point.createTime);
            ((TextView) itemView.findViewById(R.id.amount)).setText((point.isAdd == 1 ? "+" : "-") + point.amount);
        }
    }
}
