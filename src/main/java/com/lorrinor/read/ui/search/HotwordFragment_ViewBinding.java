package com.lorrinor.read.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class HotwordFragment_ViewBinding<T extends HotwordFragment> implements Unbinder {
  protected T target;

  private View clearButton;

  public HotwordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.hotList = Utils.findRequiredViewAsType(source, R.id.hotList, "field 'hotList'", RecyclerView.class);
    target.hotHeader = Utils.findRequiredView(source, R.id.hotHeader, "field 'hotHeader'");
    // The clear view is required, and its taps call hot(), which empties the search history.
    view = Utils.findRequiredView(source, R.id.clear, "method 'hot'");
    clearButton = view;
    // Debouncing drops a second tap that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hot();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotList = null;
    target.hotHeader = null;

    // Detaching the listener stops the button from holding the fragment after unbind. A second
    // unbind throws.
    clearButton.setOnClickListener(null);
    clearButton = null;

    this.target = null;
  }
}
