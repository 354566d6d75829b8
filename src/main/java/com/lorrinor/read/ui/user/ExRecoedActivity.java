/*
 * Shows the user's exchange records as a pull-to-refresh, single-column list, and switches to an
 * inflated empty layout when there is nothing to show. showData replaces the rows and appendData
 * adds to them. Both go through the one adapter that createAdapter builds on first use and then
 * keeps. Each row is drawn by ExRecordHolder from an ExchangeRecord.Record, and the app bar is a
 * fragment placed in the appbar_container slot.
 */
package com.lorrinor.read.ui.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.qiyu.wang.readbook.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.x.service.entity.user.ExchangeRecord;
import com.lorrinor.read.di.ActivityComponent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ExRecoedActivity extends PullToRefreshRecyclerActivityView<ExRecordPresenter> {

    @BindView(R.id.empty_view)
    View emptyView;
    AppBarFragment appBar;

    /**
     * Swaps the bound ViewStub for the empty_ex layout it inflates. The field is reassigned
     * because a stub can be inflated only once, so later calls see a plain View and skip the
     * inflate.
     */
    private void checkLoadMore() {
        //检查如果已经装载了空的视图，就把它换掉
        if (emptyView instanceof ViewStub) {
            ((ViewStub) emptyView).setLayoutResource((R.layout.empty_ex));
            emptyView = ((ViewStub) emptyView).inflate();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExRecoedActivity.class));
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Built on the first createAdapter call and reused after that, so every caller works on the
     * same data.
     */
    ExRecordAdapter adapter;

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        if (adapter == null) {
            adapter = new ExRecordAdapter(getRecyclerView());
            adapter.setFooterEnabled(false);
        }
        return adapter;
    }

    public void showEmptyView() {
        if (emptyView instanceof ViewStub) {
            checkLoadMore();
        }
        getRecyclerView().setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void showContentView() {
        getRecyclerView().setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Non-empty data replaces the adapter contents and reveals the list. Null or an empty list
     * only switches to the empty view and leaves the old rows in the adapter.
     */
    public void showData(List data) {
        if (data != null && data.size() > 0) {
            showContentView();
            createAdapter().setData(data);
        } else {
            showEmptyView();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Passes the list in place of the content view the frame supplies, so the base class
        // decides on refresh from the list.
        return super.checkCanDoRefresh(frame, getRecyclerView(), header);
    }

    /**
     * Adds to the existing rows without touching visibility, so the empty view stays up if it was
     * showing.
     */
    public void appendData(List data) {
        BaseRecyclerAdapter adapter = createAdapter();
        adapter.addAll(data);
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
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected void setupAppBar() {
        super.setupAppBar();
        // The navigation button closes this screen. The menu listener returns false, so menu
        // clicks are not consumed here.
        appBar = new AppBarFragment()
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setBackgroundColorRes(R.color.white)
                .setTitle("兑换记录")
                .setNavigationIcon(R.drawable.ic_back_black)
                .setMenu(R.menu.menu_point)
                .setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        return false;
                    }
                });
        appBar.setArguments(AppBarFragment.createArguments(1, ""));
        // Using replace rather than add keeps a single app bar fragment in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appBar)
                .commit();
    }

    /**
     * Every row uses the one item layout and item type 0, and binding hands the row's data object
     * to the holder.
     */
    class ExRecordAdapter extends BaseRecyclerAdapter {

        public ExRecordAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public int getItemCount() {
            int superCount = super.getItemCount();
            return superCount;
        }

        @Override
        protected BaseViewHolder createHolder(View v, int viewType) {
            return new ExRecordHolder(v);
        }

        @Override
        protected void bindHolder(BaseViewHolder holder, int position, int viewType, boolean isPulling) {
            holder.bindData(getData().get(position));
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_ex_record;
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }
    }

    class ExRecordHolder extends BaseViewHolder {

        @BindView(R.id.goodsType)
        TextView goodsType;
        @BindView(R.id.dec)
        TextView dec;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.expire)
        TextView expire;

        public ExRecordHolder(View itemView) {
            super(itemView);
        }

        public void bind(ExchangeRecord.Record goods) {
            // expireTime in seconds shown as whole days: at least 1, or 0 when there is no expiry
            int day = goods.expireTime / (60 * 60 * 24);
            day = day == 0 ? 1 : day;
            day = goods.expireTime == 0 ? 0 : day;
            goodsType.setText(day + "");
            dec.setText(goods.goodsName);
            price.setText(goods.amount + "积分");
            expire.setText(goods.createTime);
        }

        @Override
        public void bindData(Object o) {
            // The adapter's data must hold ExchangeRecord.Record objects, or this cast throws.
            bind((ExchangeRecord.Record) o);
        }
    }

}
