/*
 * Wires a search-result row into a BookLstFragment.BookSearchHolder. Each required view is found
 * in source by id, cast to TextView, CheckBox or ImageView, and stored in the holder, and unbind
 * nulls those same seven fields. Any id absent from the row makes the lookup throw, with the field
 * named in the message.
 */
package com.lorrinor.read.ui.book;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.adpoymer.R;

public class BookLstFragment$BookSearchHolder_ViewBinding<T extends BookLstFragment.BookSearchHolder> implements Unbinder {
  protected T target;

  public BookLstFragment$BookSearchHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.author, "field 'author'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.intro, "field 'intro'", TextView.class);
    // The add CheckBox is the shelf toggle whose listener BookSearchHolder.bind detaches and
    // reattaches on each bind.
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", CheckBox.class);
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
    target.add = null;
    target.wordCount = null;
    target.major = null;
    target.icon = null;

    // After this, target is null, so a second unbind throws.
    this.target = null;
  }
}
