/*
 * Shows a grid section's books, capping the count at six and binding each holder straight from the
 * shared data list using one layout and one view type.
 */
package com.lorrinor.read.ui.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qiyu.wang.readbook.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;

public class BookListAdapter extends BaseRecyclerAdapter {
    public BookListAdapter(RecyclerView view) {
        super(view);
    }


    // At most six books are shown.
    @Override
    public int getItemCount() {
        // With 10 books this returns 6; with 4 books, or no data, the base adapter's own count is
        // used.
        if (getData() == null || getData().size() <= 6) {
            return super.getItemCount();
        }
        return 6;
    }

    @Override
    protected BaseViewHolder createHolder(View view, int viewType) {
        return new BookHolder(view);
    }

    @Override
    protected void bindHolder(BaseViewHolder holder, int position, int viewType, boolean isScrolling) {
        // Position is always below getItemCount, so it never reaches past the sixth book.
        holder.bindData(getData().get(position));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_collect_book_lst;
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }
}
