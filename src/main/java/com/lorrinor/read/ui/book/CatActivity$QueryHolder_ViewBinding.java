/*
 * Butter Knife binding for a QueryHolder: it stores the row's required CheckBox in the holder's
 * item field and clears it again on unbind.
 */
package com.lorrinor.read.ui.book;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class CatActivity$QueryHolder_ViewBinding<T extends CatActivity.QueryHolder> implements Unbinder {
  protected T b;

  public CatActivity$QueryHolder_ViewBinding(T target, View source) {
    this.b = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.b;
    // Calling unbind twice throws, because b is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item = null;

    this.b = null;
  }
}
