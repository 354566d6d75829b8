/*
 * Wires the six views of a tag-list row into a BookLstFragment.BookTagHolder, resolving each id in
 * source and casting it to its widget type. unbind clears the same fields and then drops the
 * holder reference.
 */
package com.lorrinor.read.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.adpoymer.R;

public class BookLstFragment$BookTagHolder_ViewBinding<T extends BookLstFragment.BookTagHolder> implements Unbinder {
  protected T target;

  public BookLstFragment$BookTagHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.author, "field 'author'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.intro, "field 'intro'", TextView.class);
    // wordCount is filled by BookTagHolder.bind with the formatted word total. A row built from a
    // layout without this id fails here rather than at bind time.
    target.wordCount = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.wordCount, "field 'wordCount'", TextView.class);
    target.major = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.major, "field 'major'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.author = null;
    target.intro = null;
    target.wordCount = null;
    target.major = null;
    target.icon = null;

    // Nulling target marks this binding as used, so unbind cannot run twice.
    this.target = null;
  }
}
