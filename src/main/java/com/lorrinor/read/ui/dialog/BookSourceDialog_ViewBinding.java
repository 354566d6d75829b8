/*
 * Binds BookSourceDialog's listView field and routes clicks on left_space to closeDialog, then
 * undoes both. unbind clears the field, removes the click listener and drops its references; a
 * second unbind throws IllegalStateException.
 */
package com.lorrinor.read.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class BookSourceDialog_ViewBinding<T extends BookSourceDialog> implements Unbinder {
    protected T target;
    private View leftSpaceView;

    public BookSourceDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'",
                RecyclerView.class);
        leftSpaceView = Utils.findRequiredView(source, R.id.left_space, "method 'closeDialog'");
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first, so a rapid double tap calls closeDialog once.
        leftSpaceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeDialog();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;

        // Detaching the listener releases its reference to target.
        leftSpaceView.setOnClickListener(null);
        leftSpaceView = null;

        this.target = null;
    }
}
