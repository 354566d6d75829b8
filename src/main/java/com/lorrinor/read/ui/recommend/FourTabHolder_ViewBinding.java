/*
 * ButterKnife binding that looks up the five tab layouts in the source view and sets them on the
 * holder, then clears them again on unbind.
 */
package com.lorrinor.read.ui.recommend;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class FourTabHolder_ViewBinding<T extends FourTabHolder> implements Unbinder {
  protected T target;

  public FourTabHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a LinearLayout,
    // so the layout must contain all five.
    target.lind_classify = Utils.findRequiredViewAsType(source, R.id.lind_classify, "field 'lind_classify'", LinearLayout.class);
    target.lind_ranking = Utils.findRequiredViewAsType(source, R.id.lind_ranking, "field 'lind_ranking'", LinearLayout.class);
    target.lind_sign = Utils.findRequiredViewAsType(source, R.id.lind_sign, "field 'lind_sign'", LinearLayout.class);
    target.lind_recreation = Utils.findRequiredViewAsType(source, R.id.lind_recreation, "field 'lind_recreation'", LinearLayout.class);
    target.lind_jifen = Utils.findRequiredViewAsType(source, R.id.lind_jifen, "field 'lind_jifen'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target was cleared to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lind_classify = null;
    target.lind_ranking = null;
    target.lind_sign = null;
    target.lind_recreation = null;
    target.lind_jifen = null;

    this.target = null;
  }
}
