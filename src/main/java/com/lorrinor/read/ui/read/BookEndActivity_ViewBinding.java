/*
 * Binds the views of BookEndActivity. The constructor looks up every required view in source,
 * casts it and assigns it to the activity's fields, and wires the add and more views to
 * charpterInfo through debouncing click listeners. unbind reverses this and may be called only
 * once; after that the binding holds nothing.
 */
package com.lorrinor.read.ui.read;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.adpoymer.R;

public class BookEndActivity_ViewBinding<T extends BookEndActivity> implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks a binding that was already released.
     */
    protected T target;

    /**
     * Kept so unbind can detach the click listener even after the target field has been cleared.
     */
    private View addView;

    private View sameTagMoreView;

    public BookEndActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the layout lacks the
        // view, so a missing id surfaces at bind time.
        view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'charpterInfo'");
        target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
        addView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a single tap triggers
        // charpterInfo only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.charpterInfo(clicked);
            }
        });
        target.icon1 = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.icon_1, "field 'icon1'", ImageView.class);
        target.icon2 = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.icon_2, "field 'icon2'", ImageView.class);
        target.icon3 = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.icon_3, "field 'icon3'", ImageView.class);
        target.author1 = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.author_1, "field 'author1'", TextView.class);
        target.author2 = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.author_2, "field 'author2'", TextView.class);
        target.author3 = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.author_3, "field 'author3'", TextView.class);
        target.title1 = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.title_1, "field 'title1'", TextView.class);
        target.title2 = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.title_2, "field 'title2'", TextView.class);
        target.title3 = Utils.findRequiredViewAsType(source, com.qiyu.wang.readbook.R.id.title_3, "field 'title3'", TextView.class);
        target.sameTag = Utils.findRequiredView(source, com.qiyu.wang.readbook.R.id.same_tag, "field 'sameTag'");
        // The slot views keep the plain View type, so no cast is needed.
        target.sameTagItem1 = Utils.findRequiredView(source, com.qiyu.wang.readbook.R.id.t1, "field 't1'");
        target.sameTagItem2 = Utils.findRequiredView(source, com.qiyu.wang.readbook.R.id.t2, "field 't2'");
        target.sameTagItem3 = Utils.findRequiredView(source, com.qiyu.wang.readbook.R.id.t3, "field 't3'");
        view = Utils.findRequiredView(source, com.qiyu.wang.readbook.R.id.same_tag_more, "field 'sameTagMore' and method 'charpterInfo'");
        target.sameTagMore = Utils.castView(view, com.qiyu.wang.readbook.R.id.same_tag_more, "field 'sameTagMore'", TextView.class);
        sameTagMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.charpterInfo(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of silently clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.add = null;
        target.icon1 = null;
        target.icon2 = null;
        target.icon3 = null;
        target.author1 = null;
        target.author2 = null;
        target.author3 = null;
        target.title1 = null;
        target.title2 = null;
        target.title3 = null;
        target.sameTag = null;
        target.sameTagItem1 = null;
        target.sameTagItem2 = null;
        target.sameTagItem3 = null;
        target.sameTagMore = null;

        // Listeners are removed before the references go, so the views no longer call into a
        // released activity.
        addView.setOnClickListener(null);
        addView = null;
        sameTagMoreView.setOnClickListener(null);
        sameTagMoreView = null;

        // Nulling target last makes any later unbind hit the check above.
        this.target = null;
    }
}
