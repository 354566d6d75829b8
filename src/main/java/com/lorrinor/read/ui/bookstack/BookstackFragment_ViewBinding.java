/*
 * Butter Knife binding for BookstackFragment. The constructor finds the required tablayout and
 * tabpager views and assigns them to tabLayout and tabPager. unbind clears both fields and drops
 * the target.
 */
package com.lorrinor.read.ui.bookstack;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.qiyu.wang.readbook.R;

public class BookstackFragment_ViewBinding<T extends BookstackFragment> implements Unbinder {
    protected T target;

    public BookstackFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", CommonTabLayout
                .class);
        target.tabPager = Utils.findRequiredViewAsType(source, R.id.tabpager, "field 'tabPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.tabPager = null;

        this.target = null;
    }
}
