/*
 * Shows a recommendation section as a banner carousel. Each bind builds a fresh BannerAdapter over
 * the section's books and opens the detail screen of the tapped book.
 */
package com.lorrinor.read.ui.recommend;

import android.view.View;

import butterknife.BindView;

import com.example.library.banner.BannerLayout;
import com.qiyu.wang.readbook.R;
import com.x.service.entity.RecommendTypeList;
import com.lorrinor.read.ui.book.BookDetialActivity;

public class BannerHolder extends RecommendHolder {
    @BindView(R.id.recycler)
    BannerLayout recycler;

    BannerAdapter adapter;

    public BannerHolder(View itemView, android.support.v4.app.FragmentManager f) {
        super(itemView, f);
    }

    @Override
    public void bind(RecommendTypeList.RecommendType type) {
        super.bind(type);

        adapter = new BannerAdapter(this.itemView.getContext(), type.books) ;
        adapter.setListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click position indexes type.books, the same list the adapter was built from.
                BookDetialActivity.start(BannerHolder.this.itemView.getContext(), type.books.get(position)._id);
            }
        });
        recycler.setAdapter(adapter);
    }

    @Override
    public void bindData(Object data) {
        // Any data that is not a RecommendType fails here with a ClassCastException.
        bind((RecommendTypeList.RecommendType) data);
    }
}
