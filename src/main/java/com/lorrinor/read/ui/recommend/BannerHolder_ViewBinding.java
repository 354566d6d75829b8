/*
 * Connects BannerHolder's recycler field to the R.id.recycler view, which must exist and be a
 * BannerLayout, and clears it on unbind.
 */
package com.lorrinor.read.ui.recommend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.banner.BannerLayout;
import com.qiyu.wang.readbook.R;

public class BannerHolder_ViewBinding<T extends BannerHolder> implements Unbinder {
    protected T target;

    public BannerHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", BannerLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the target has already been dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler = null;

        this.target = null;
    }
}
