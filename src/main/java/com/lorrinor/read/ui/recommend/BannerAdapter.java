/*
 * Shows a list of book covers as banner images, loading each cover URL into the item's ImageView
 * with Glide and reporting taps through an optional banner click listener. The RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, and these pass on to createBannerHolder and
 * bindBannerHolder, which hold the real work.
 */
package com.lorrinor.read.ui.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.library.banner.BannerLayout;
import com.qiyu.wang.readbook.R;
import com.x.service.entity.BookListsBean;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<BookListsBean> items;
    /**
     * Optional; while it is null, taps on a banner image are ignored.
     */
    private BannerLayout.OnBannerItemClickListener listener;


    public BannerAdapter(Context context, List<BookListsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no items are shown.
        return items != null ? items.size() : 0;
    }

    public BannerViewHolder createBannerHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_banner_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBannerHolder((BannerViewHolder) holder, position);
    }

    public void setListener(BannerLayout.OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing on a null or empty list, which also keeps the modulo below from dividing by
     * zero.
     */
    public void bindBannerHolder(BannerViewHolder holder, int position) {
        if (items == null || items.isEmpty()) {
            return;
        }

        // The banner loops, so the position wraps around the item list.
        final int index = position % items.size();

        // With 5 items, position 7 gives index 2, so the third book's cover is shown.
        String url = items.get(index).cover;
        ImageView img = holder.icon;
        Glide.with(context).load(url).into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener gets the wrapped list index, not the adapter position.
                    listener.onItemClick(index);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createBannerHolder(viewGroup, i);
    }


    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        BannerViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);


        }
    }
}
