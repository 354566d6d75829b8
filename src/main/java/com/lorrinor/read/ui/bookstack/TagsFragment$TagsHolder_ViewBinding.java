/*
 * ButterKnife binding for TagsHolder. It assigns the name and cat TextViews and the icon ImageView
 * found in the item view, and unbind nulls all three and then the target.
 */
package com.lorrinor.read.ui.bookstack;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class TagsFragment$TagsHolder_ViewBinding<T extends TagsFragment.TagsHolder> implements Unbinder {
  protected T target;

  public TagsFragment$TagsHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cat = Utils.findRequiredViewAsType(source, R.id.cat, "field 'cat'", TextView.class);
    // The icon id comes from a different R class than the other two lookups. The item layout must
    // contain a view with that id, or the lookup throws.
    target.icon = Utils.findRequiredViewAsType(source, com.ly.adpoymer.R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.cat = null;
    target.icon = null;

    this.target = null;
  }
}
