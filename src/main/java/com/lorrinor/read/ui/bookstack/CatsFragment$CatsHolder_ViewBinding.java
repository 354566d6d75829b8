/*
 * ButterKnife binding for CatsHolder. The constructor finds the name and book count TextViews in
 * the item view and assigns them to the holder, and unbind clears them.
 */
package com.lorrinor.read.ui.bookstack;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class CatsFragment$CatsHolder_ViewBinding<T extends CatsFragment.CatsHolder> implements Unbinder {
  protected T target;

  public CatsFragment$CatsHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and uses
    // the quoted field name in its message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.bookCount = Utils.findRequiredViewAsType(source, R.id.book_count, "field 'bookCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.bookCount = null;

    this.target = null;
  }
}
