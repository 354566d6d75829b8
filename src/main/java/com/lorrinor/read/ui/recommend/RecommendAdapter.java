/*
 * Builds the recommend page list. Each section's numeric type id picks its view type, which then
 * picks both the layout and the holder class. Binding casts the item at each position to a
 * RecommendType and hands it to the holder's bind.
 */
package com.lorrinor.read.ui.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qiyu.wang.readbook.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.util.NumberUtils;
import com.x.service.entity.RecommendTypeList.RecommendType;

public class RecommendAdapter extends BaseRecyclerAdapter {

    protected android.support.v4.app.FragmentManager fragment;
    /**
     * Holds the banner holder made most recently; it is replaced each time a type-1 holder is
     * created.
     */
    BannerHolder bannerHolder;

    public RecommendAdapter(RecyclerView view, android.support.v4.app.FragmentManager fragment) {
        super(view);
        this.fragment = fragment;
    }

    @Override
    protected BaseViewHolder createHolder(View view, int viewType) {
        return createRecommendHolder(view, viewType);
    }

    @Override
    protected void bindHolder(BaseViewHolder holder, int position, int viewType, boolean isScrolling) {
        // Every holder here comes from createRecommendHolder, so the cast always holds.
        bindHolder((RecommendHolder) holder, position, viewType, isScrolling);
    }


    protected void bindHolder(RecommendHolder holder, int position, int viewType, boolean isScrolling) {
        holder.bind((RecommendType) getData().get(position));
    }

    protected RecommendHolder createRecommendHolder(View view, int viewType) {
        RecommendHolder holder;
        // Type 1 makes a banner holder, 10 a four-tab holder, 2 a chief holder, and any other type
        // a normal section holder.
        if (viewType == 1) {
            bannerHolder = new BannerHolder(view, fragment);
            holder = bannerHolder;
        } else if (viewType == 10) {
            holder = new FourTabHolder(view, fragment);
        } else if (viewType == 2) {
            holder = new ChiefHolder(view, fragment);
        } else {
            holder = new NormHolder(view, fragment);
        }
        return holder;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Must stay in step with createRecommendHolder, so each holder gets the layout its view bindings
        // expect.
        return viewType == 1 ? R.layout.recommend_banner
                : viewType == 10 ? R.layout.recommend_four_tab
                : viewType == 2 ? R.layout.recommend_chief : R.layout.recommend_norm;
    }

    // The view type is the numeric type id of the recommend section.
    @Override
    protected int getItemType(int position) {
        // A typeId of "10" gives view type 10, and so the four-tab layout and a FourTabHolder.
        return NumberUtils.parseInt(((RecommendType) getData().get(position)).typeId);
    }

}
