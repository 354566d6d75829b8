/*
 * Wires the seven views of a ranking-list row, including the rank badge image, into a
 * BookLstFragment.BookRangeHolder. The constructor resolves each id in source and assigns the
 * typed view to the holder. unbind reverses this by nulling every field it set.
 */
package com.lorrinor.read.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.adpoymer.R;

public class BookLstFragment$BookRangeHolder_ViewBinding<T extends BookLstFragment.BookRangeHolder> implements Unbinder {
  protected T target;

  public BookLstFragment$BookRangeHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.author, "field 'author'", TextView.class);
    target.updated = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.updated, "field 'updated'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.follow, "field 'follow'", TextView.class);
    target.major = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.major, "field 'major'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // rangeIcon is the badge that BookRangeHolder.bindRanked shows or hides. The row layout must
    // supply it like the other ids, or construction throws.
    target.rangeIcon = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.rangeIcon, "field 'rangeIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.author = null;
    target.updated = null;
    target.follow = null;
    target.major = null;
    target.icon = null;
    target.rangeIcon = null;

    // Clearing target is what makes a repeated unbind throw instead of running twice.
    this.target = null;
  }
}
