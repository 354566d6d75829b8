/*
 * Butter Knife binding for BookHolder that looks up the title, icon, add and item views inside the
 * holder's item view, assigns them to the holder's fields, and clears them again on unbind.
 */
package com.lorrinor.read.ui.bookshelf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.adpoymer.R;

public class BookshelfFragment$BookHolder_ViewBinding<T extends BookshelfFragment.BookHolder> implements Unbinder {
  protected T target;

  public BookshelfFragment$BookHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.item = Utils.findRequiredView(source, com.qiyu.wang.readbook.R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.icon = null;
    target.add = null;
    target.item = null;

    this.target = null;
  }
}
