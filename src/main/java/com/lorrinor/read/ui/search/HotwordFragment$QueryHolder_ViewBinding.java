package com.lorrinor.read.ui.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class HotwordFragment$QueryHolder_ViewBinding<T extends HotwordFragment.QueryHolder> implements Unbinder {
  protected T target;

  public HotwordFragment$QueryHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if item_seach_hos has no TextView with id query.
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws. Nulling the field releases the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.query = null;

    this.target = null;
  }
}
