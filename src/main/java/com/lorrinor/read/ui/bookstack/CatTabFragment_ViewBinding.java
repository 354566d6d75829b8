/*
 * Butter Knife binding for CatTabFragment. The constructor finds the required tabpager view and
 * assigns it to viewPager; unbind clears that field and the target.
 */
package com.lorrinor.read.ui.bookstack;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class CatTabFragment_ViewBinding<T extends CatTabFragment> implements Unbinder {
    protected T target;

    public CatTabFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.tabpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;

        this.target = null;
    }
}
