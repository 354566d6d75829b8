package com.lorrinor.read.ui.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class HotwordFragment$HotHolder_ViewBinding<T extends HotwordFragment.HotHolder> implements Unbinder {
  protected T target;

  public HotwordFragment$HotHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required; a missing id or a view that isn't a TextView throws when the holder
    // is created.
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    // This id comes from a different R class than the one for no, and the item_hot layout must use
    // it.
    target.title = Utils.findRequiredViewAsType(source, com.ly.adpoymer.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.no = null;
    target.title = null;

    this.target = null;
  }
}
