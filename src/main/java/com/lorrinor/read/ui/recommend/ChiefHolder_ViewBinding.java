/*
 * Fills ChiefHolder's six view fields from the item view, mixing ids from two R classes just as
 * the holder does, and nulls them on unbind. Each lookup throws if the view is missing or has
 * another type.
 */
package com.lorrinor.read.ui.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.adpoymer.R;

public class ChiefHolder_ViewBinding<T extends ChiefHolder> implements Unbinder {
    protected T target;

    public ChiefHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.actor = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.actor, "field 'actor'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.topView = Utils.findRequiredView(source, R.id.top, "field 'topView'");
        target.booklst = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.booklst, "field 'booklst'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeat unbind throws, since target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.actor = null;
        target.info = null;
        target.icon = null;
        target.topView = null;
        target.booklst = null;

        this.target = null;
    }
}
