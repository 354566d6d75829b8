/*
 * Shows the user's points total above a two-column grid of goods bought with points. When
 * showGoods gets a list, it first inserts a blank Goods placeholder so position 0 renders as the
 * header. The adapter, the span lookup and the click handler all treat position 0 as that header.
 * showUserInfo stores the user for the header to read when it is bound, and writes the total
 * straight into the header if that holder already exists. Tapping a goods item opens its detail
 * page with the stored login token, and the login screen opens when the presenter reports no
 * login.
 */
package com.lorrinor.read.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qiyu.wang.readbook.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.x.mvp.util.BrowserUtils;
import com.x.mvp.util.SharedPrefsUtils;
import com.x.service.entity.user.GoodsList;
import com.x.service.entity.user.UserInfo;
import com.lorrinor.read.di.ActivityComponent;
import com.lorrinor.read.ui.main.ResultCallback;
import com.lorrinor.read.ui.user.login.LoginActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class PointActivity extends PullToRefreshRecyclerActivityView<PointPresenter> implements ResultCallback {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PointActivity.class));
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The lookup goes through createAdapter, which returns the cached adapter, so it works
        // whether or not the adapter exists yet.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the header row spans both columns
                return createAdapter().getItemViewType(position) == 0 ?
                        2 : 1;
            }
        });
        return manager;
    }

    PointAdapter adapter;

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        if (adapter == null) {
            adapter = new PointAdapter(getRecyclerView());
            adapter.setFooterEnabled(false);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object item, int position) {
                    // Position 0 is the header placeholder, so clicks there are ignored. Every
                    // other item is cast to Goods.
                    if (position != 0) {
                        GoodsList.Goods goods = (GoodsList.Goods) item;
                        // The detail page URL is built from the token saved in shared preferences
                        // and the clicked item's goodsId.
                        String url = "http://app.example//h5/shoping/goodsdetail?token="
                                + SharedPrefsUtils.getString(PointActivity.this, "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN")
                                + "&goodsId=" + goods.goodsId;
                        BrowserUtils.openUrl(PointActivity.this, url);

                    }
                }
            });
        }
        return adapter;
    }


    public void showGoods(GoodsList goodslst) {
        // The placeholder is added to the caller's list in place, so passing the same GoodsList
        // twice would add a second blank item.
        if (goodslst != null && goodslst.list != null) {
            // placeholder item for the header row
            GoodsList.Goods topGoods = new GoodsList.Goods();
            goodslst.list.add(0, topGoods);
            createAdapter().setData(goodslst.list);
        } else {
            // Null input clears the grid, header included, so no TopHolder exists until goods
            // arrive.
            createAdapter().setData(new ArrayList());
        }
    }


    /**
     * Kept so a header bound after the points arrive can still show them.
     */
    UserInfo.User user;

    void showUserInfo(UserInfo.User userInfo) {
        user = userInfo;
        // The header holder exists only once row 0 has been created. Before that, the stored user
        // is shown by TopHolder.bind instead.
        if (userInfo != null && ((PointAdapter) createAdapter()).getTopHolder() != null) {
            ((PointAdapter) createAdapter()).getTopHolder()
                    .totalPoint
                    .setText((int) userInfo.points + "");
        }
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The base class handles the refresh event first, then refreshData runs.
        super.onRefreshBegin(frame);
        refreshData();

    }

    @Override
    public void onResult() {
    }

    @Override
    protected void injectDependencies() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getSpanCount() {
        // Two columns, matching the grid built in createLayoutManager.
        return 2;
    }

    AppBarFragment appBar;

    @Override
    protected void setupAppBar() {
        super.setupAppBar();
        appBar = new AppBarFragment()
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setBackgroundColorRes(R.color.white)
                .setTitle("我的积分")
                .setNavigationIcon(R.drawable.ic_back_black)
                .setMenu(R.menu.menu_point)
                .setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The menu opens the points rules page. Returning false still leaves the
                        // click unconsumed.
                        BrowserUtils.openUrl(PointActivity.this, "http://app.example//H5/shoping/goodsRule");
                        return false;
                    }
                });
        appBar.setArguments(AppBarFragment.createArguments(1, ""));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appBar)
                .commit();
        // Checked after the app bar is installed. The login screen opens on top, and this activity
        // stays in the back stack.
        if (!presenter.isLoggedIn()) {
            LoginActivity.start(this);
        }
    }

    class PointAdapter extends BaseRecyclerAdapter {
        public PointAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        protected BaseViewHolder createHolder(View v, int viewType) {
            BaseViewHolder holder;
            // Header holders are remembered in topHolder so showUserInfo can update the total. A
            // newly created header holder replaces the old reference.
            if (viewType == 0) {
                topHolder = new TopHolder(v);
                holder = topHolder;
            } else {
                holder = new PointHolder(v);
            }
            return holder;
        }

        @Override
        protected void bindHolder(BaseViewHolder holder, int position, int viewType, boolean isPulling) {
            holder.bindData(getData().get(position));
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return viewType == 0 ? R.layout.item_point_top : R.layout.item_point_goods;
        }

        @Override
        protected int getItemType(int position) {
            // Only position 0 is the header type. This pairs with the placeholder from showGoods
            // and with the span lookup that widens type 0.
            return position == 0 ? 0 : 1;
        }

        TopHolder topHolder;

        public TopHolder getTopHolder() {
            return topHolder;
        }
    }

    class TopHolder extends BaseViewHolder {

        @BindView(R.id.totalPoint)
        TextView totalPoint;
        @BindView(R.id.exRecord)
        TextView exRecord;
        @BindView(R.id.pointDetial)
        TextView pointDetial;

        public TopHolder(View itemView) {
            super(itemView);
        }

        /**
         * The goods argument is the placeholder and is not read. The listeners are set again on
         * every bind.
         */
        public void bind(GoodsList.Goods goods) {
            if (user != null) {
                totalPoint.setText((int) user.points + "");
            }
            exRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExRecoedActivity.start(PointActivity.this);
                }
            });
            pointDetial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PointDetialActivity.start(PointActivity.this);
                }
            });
        }

        @Override
        public void bindData(Object o) {
            bind((GoodsList.Goods) o);

        }
    }

    class PointHolder extends BaseViewHolder {

        @BindView(R.id.pointIcon)
        ImageView pointIcon;
        @BindView(R.id.dec)
        TextView dec;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.point_img)
        ImageView point_img;

        public PointHolder(View itemView) {
            super(itemView);
        }

        public void bind(GoodsList.Goods goods) {
            // The image view is used for type "1", and for type "2" only when an image URL is
            // present; anything else shows the static icon. type must not be null, since equals is
            // called on it.
            if (goods.type.equals("1") || (goods.type.equals("2") && !TextUtils.isEmpty(goods.image))) {
                point_img.setVisibility(View.VISIBLE);
                pointIcon.setVisibility(View.GONE);
                // Glide loads the image center-cropped with a cross-fade. A type "1" item with an
                // empty image still takes this branch.
                com.bumptech.glide.Glide.with(itemView.getContext()).load(goods.image).apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(point_img);
            } else {
                point_img.setVisibility(View.GONE);
                pointIcon.setVisibility(View.VISIBLE);
            }
            dec.setText(goods.goodsName);
            price.setText(goods.price + "积分");
        }

        @Override
        public void bindData(Object o) {
            // Only Goods objects may reach this holder. The header placeholder is also a Goods,
            // but its type sends it to TopHolder.
            bind((GoodsList.Goods) o);
        }
    }
}
