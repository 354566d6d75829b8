/*
 * ButterKnife binding for RankingLstFragment. The constructor finds the RecyclerView tablayout and
 * the ViewPager tabpager in the root view and assigns them to the fragment, and unbind nulls both
 * fields and the target.
 */
package com.lorrinor.read.ui.bookstack;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class RankingLstFragment_ViewBinding<T extends RankingLstFragment> implements Unbinder {
  protected T target;

  public RankingLstFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", RecyclerView.class);
    // Both lookups throw if the layout lacks the id or holds a view of another type.
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tabpager, "field 'tabPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.tabPager = null;

    this.target = null;
  }
}
