/*
 * Binds the fragment's pull frame, scroll view and empty view, and forwards clicks on R.id.search
 * to onclick through Butterknife's debouncing listener. unbind clears the fields and removes that
 * listener, so the button no longer points at the fragment.
 */
package com.lorrinor.read.ui.recommend;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class BookRecommendFragment_ViewBinding<T extends BookRecommendFragment> implements Unbinder {
    protected T target;

    private View searchButton;

    public BookRecommendFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        // The search view is kept in a field only so unbind can detach its listener.
        searchButton = Utils.findRequiredView(source, R.id.search, "method 'onclick'");
        searchButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since the target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ptrFrame = null;
        target.scrollView = null;
        target.emptyView = null;

        searchButton.setOnClickListener(null);
        searchButton = null;

        this.target = null;
    }
}
