/*
 * Wires the views of a category-list row into a BookLstFragment.BookCatHolder. The constructor
 * finds each required child of source by id, casts it to its widget type and stores it in the
 * holder's field, and unbind later nulls those same fields. The holder must be built on a row that
 * contains all six ids, because a missing id makes the lookup throw.
 */
package com.lorrinor.read.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.adpoymer.R;

public class BookLstFragment$BookCatHolder_ViewBinding<T extends BookLstFragment.BookCatHolder> implements Unbinder {
  protected T target;

  public BookLstFragment$BookCatHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.author, "field 'author'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.intro, "field 'intro'", TextView.class);
    target.major = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.major, "field 'major'", TextView.class);
    target.minor = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.minor, "field 'minor'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and fails at once instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.author = null;
    target.intro = null;
    target.major = null;
    target.minor = null;
    target.icon = null;

    this.target = null;
  }
}
