/*
 * A click listener that keeps one data position and forwards clicks to the adapter's
 * notifyItemClicked, which looks up that item and calls the registered listener.
 */
package com.x.mvp.base.recycler;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    private final BaseRecyclerAdapter adapter;
    private final int position;

    private ItemClickListener(BaseRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(BaseRecyclerAdapter adapter, int position) {
        return new ItemClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        adapter.notifyItemClicked(position, v);
    }
}
