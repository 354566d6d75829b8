/*
 * Binds the three views of a download row to a DownloadHolder's fields, and clears them again on
 * unbind.
 */
package com.lorrinor.read.ui.download;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qiyu.wang.readbook.R;
import com.lorrinor.read.widget.PrecentTextView;

public class DownloadActivity$DownloadHolder_ViewBinding<T extends DownloadActivity.DownloadHolder> implements Unbinder {
  protected T target;

  public DownloadActivity$DownloadHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids fails here; title's id comes
    // from com.ly.adpoymer.R rather than the app's R.
    target.precentage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.precentage, "field 'precentage'", PrecentTextView.class);
    target.title = butterknife.internal.Utils.findRequiredViewAsType(source, com.ly.adpoymer.R.id.title, "field 'title'", TextView.class);
    target.propress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.propress, "field 'propress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.precentage = null;
    target.title = null;
    target.propress = null;

    this.target = null;
  }
}
