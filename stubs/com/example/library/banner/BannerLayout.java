// Stand-in for com.example.library.banner.BannerLayout, a RecyclerView banner widget that no
// registry serves: shows the pages of its adapter side by side, swiped one page at a time. The
// adapter reports item clicks through OnBannerItemClickListener.
package com.example.library.banner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerLayout extends FrameLayout {
    private final RecyclerView pages;

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new RecyclerView(context);
        pages.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pages);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        pages.setAdapter(adapter);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
