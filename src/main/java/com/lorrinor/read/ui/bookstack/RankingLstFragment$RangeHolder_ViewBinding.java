/*
 * ButterKnife binding for RangeHolder. It finds the CheckBox with id name in the item view and
 * stores it on the holder, and unbind sets it back to null.
 */
package com.lorrinor.read.ui.bookstack;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class RankingLstFragment$RangeHolder_ViewBinding<T extends RankingLstFragment.RangeHolder> implements Unbinder {
  protected T target;

  public RankingLstFragment$RangeHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;

    this.target = null;
  }
}
