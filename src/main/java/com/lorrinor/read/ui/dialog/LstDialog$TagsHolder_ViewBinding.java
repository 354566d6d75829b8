/*
 * Binds the single text view of a LstDialog row into the holder's dec field; unbind nulls it and
 * drops the target.
 */
package com.lorrinor.read.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class LstDialog$TagsHolder_ViewBinding<T extends LstDialog.TagsHolder>
        implements Unbinder {
    protected T target;

    public LstDialog$TagsHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.dec = Utils.findRequiredViewAsType(source, R.id.dec, "field 'dec'",
                TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dec = null;

        this.target = null;
    }
}
