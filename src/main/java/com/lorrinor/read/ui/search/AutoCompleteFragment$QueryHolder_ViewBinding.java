package com.lorrinor.read.ui.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class AutoCompleteFragment$QueryHolder_ViewBinding<T extends AutoCompleteFragment.QueryHolder> implements Unbinder {
  protected T target;

  public AutoCompleteFragment$QueryHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if item_seach_text has no TextView with id query.
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws. Clearing the fields lets the holder drop its view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.query = null;

    this.target = null;
  }
}
