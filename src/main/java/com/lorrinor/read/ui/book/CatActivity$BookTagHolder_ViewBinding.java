/*
 * Butter Knife binding for a BookTagHolder row: the constructor finds six required views in the
 * row view and stores them in the holder's fields, and unbind sets those fields back to null so
 * the holder stops referencing them.
 */
package com.lorrinor.read.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.adpoymer.R;

public class CatActivity$BookTagHolder_ViewBinding<T extends CatActivity.BookTagHolder> implements Unbinder {
  /**
   * The bound holder; it is null after unbind, which is how a second unbind is detected.
   */
  protected T b;

  public CatActivity$BookTagHolder_ViewBinding(T target, View source) {
    this.b = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given class, and names the field in its message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.author, "field 'author'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.intro, "field 'intro'", TextView.class);
    target.wordCount = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.wordCount, "field 'wordCount'", TextView.class);
    target.major = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.major, "field 'major'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.b;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.author = null;
    target.intro = null;
    target.wordCount = null;
    target.major = null;
    target.icon = null;

    this.b = null;
  }
}
