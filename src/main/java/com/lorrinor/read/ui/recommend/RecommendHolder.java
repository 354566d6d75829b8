/*
 * Base holder for recommend sections. It casts the bound object to a RecommendType and passes it
 * to bind, which subclasses override.
 */
package com.lorrinor.read.ui.recommend;

import android.view.View;

import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.service.entity.RecommendTypeList.RecommendType;

public class RecommendHolder extends BaseViewHolder {
    protected android.support.v4.app.FragmentManager fragment;

    public RecommendHolder(View view, android.support.v4.app.FragmentManager fragment) {
        super(view);
        this.fragment = fragment;
    }

    /**
     * Does nothing by default.
     */
    public void bind(RecommendType type) {

    }

    @Override
    public void bindData(Object o) {
        bind((RecommendType) o);
    }
}
