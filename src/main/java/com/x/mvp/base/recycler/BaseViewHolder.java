/*
 * Each holder binds its annotated views from the item view through ButterKnife at construction,
 * and subclasses fill them in bindData.
 */
package com.x.mvp.base.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<D> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindData(D data);
}
