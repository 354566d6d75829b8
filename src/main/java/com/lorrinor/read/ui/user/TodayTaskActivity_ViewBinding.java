/*
 * Binds TodayTaskActivity's views and one click handler from an inflated view tree, in
 * ButterKnife's generated form. The constructor looks up each required view by resource id, casts
 * it to the field's type and stores it on the target. It then wires the gotoSignRule view to
 * target.gotoSignRule(). unbind reverses all of this once: it nulls every bound field, removes the
 * click listener and drops the target, so a second call throws IllegalStateException.
 */
package com.lorrinor.read.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class TodayTaskActivity_ViewBinding<T extends TodayTaskActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View gotoSignRuleView;

    public TodayTaskActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
        // layout or the view has a different type.
        target.pointBar = Utils.findRequiredViewAsType(source, R.id.pointBar, "field 'pointBar'", SeekBar.class);
        target.pointDec = Utils.findRequiredViewAsType(source, R.id.pointDec, "field 'pointDec'", TextView.class);
        target.continueSignDay = Utils.findRequiredViewAsType(source, R.id.continueSignDay, "field 'continueSignDay'", TextView.class);
        target.signRow1 = Utils.findRequiredViewAsType(source, R.id.signRow1, "field 'signRow1'", LinearLayout.class);
        target.signRow2 = Utils.findRequiredViewAsType(source, R.id.signRow2, "field 'signRow2'", LinearLayout.class);
        target.taskLst = Utils.findRequiredViewAsType(source, R.id.taskLst, "field 'taskLst'", RecyclerView.class);
        target.gotoGoods = Utils.findRequiredViewAsType(source, R.id.gotoGoods, "field 'gotoGoods'", TextView.class);
        target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
        target.dayTaskLst = Utils.findRequiredViewAsType(source, R.id.day_taskLst, "field 'dayTaskLst'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.gotoSignRule, "method 'gotoSignRule'");
        gotoSignRuleView = view;
        // The debouncing listener drops clicks that arrive right after an accepted one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.gotoSignRule();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pointBar = null;
        target.pointDec = null;
        target.continueSignDay = null;
        target.signRow1 = null;
        target.signRow2 = null;
        target.taskLst = null;
        target.gotoGoods = null;
        target.points = null;
        target.dayTaskLst = null;

        gotoSignRuleView.setOnClickListener(null);
        gotoSignRuleView = null;

        this.target = null;
    }
}
