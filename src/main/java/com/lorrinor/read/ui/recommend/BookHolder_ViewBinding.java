/*
 * Fills BookHolder's title, icon and add fields from the item view, each of which must exist with
 * the stated type, and nulls them all on unbind.
 */
package com.lorrinor.read.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.adpoymer.R;

public class BookHolder_ViewBinding<T extends BookHolder> implements Unbinder {
    protected T target;

    public BookHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the target reference is cleared at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.icon = null;
        target.add = null;

        this.target = null;
    }
}
