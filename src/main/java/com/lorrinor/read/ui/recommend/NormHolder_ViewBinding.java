/*
 * ButterKnife binding that sets the holder's book grid, title and "more" view from the source
 * view, and clears them on unbind.
 */
package com.lorrinor.read.ui.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class NormHolder_ViewBinding<T extends NormHolder> implements Unbinder {
  protected T target;

  public NormHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.booklst = Utils.findRequiredViewAsType(source, R.id.booklst, "field 'booklst'", RecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // gotoMore is bound as a plain View, so any view type may carry this id.
    target.gotoMore = Utils.findRequiredView(source, R.id.gotoMore, "field 'gotoMore'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.booklst = null;
    target.name = null;
    target.gotoMore = null;

    this.target = null;
  }
}
