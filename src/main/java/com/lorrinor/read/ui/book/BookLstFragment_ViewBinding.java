/*
 * Resolves the fragment's emptyView by id from the inflated layout and clears it again on unbind.
 * The view found may still be a ViewStub, which BookLstFragment inflates the first time it is
 * needed.
 */
package com.lorrinor.read.ui.book;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class BookLstFragment_ViewBinding<T extends BookLstFragment> implements Unbinder {
  protected T target;

  public BookLstFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyView = null;

    this.target = null;
  }
}
