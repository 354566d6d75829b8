/*
 * Connects LoginFragment's phone, clear and next fields to its layout and routes clicks on five
 * views to its handlers. Clear, next, WeChat and QQ go to onClick, and the agreement link goes to
 * gotoAgree. Each clickable view is kept in its own field so unbind can remove its listener later,
 * and unbind also clears the fragment's fields.
 */
package com.lorrinor.read.ui.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
    protected T target;

    private View clearView;

    private View nextView;

    private View wxLoginView;

    private View qqLoginView;

    private View gotoAgreeView;

    public LoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // phone is only typed into, not clicked, so no view reference is kept for it.
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
        // clear is declared as a plain View, so it is stored without a cast.
        target.clear = view;
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two platform buttons and the agreement link have no field in the fragment; only
        // their click listeners are attached here.
        view = Utils.findRequiredView(source, R.id.wxLogin, "method 'onClick'");
        wxLoginView = view;
        // Debouncing drops a repeat click that comes before the first one is handled, so one tap
        // starts at most one platform login.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qqLogin, "method 'onClick'");
        qqLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gotoAgree, "method 'gotoAgree'");
        gotoAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoAgree();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.phone = null;
        target.clear = null;
        target.next = null;

        // Removing the listeners drops their references to target.
        clearView.setOnClickListener(null);
        clearView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        wxLoginView.setOnClickListener(null);
        wxLoginView = null;
        qqLoginView.setOnClickListener(null);
        qqLoginView = null;
        gotoAgreeView.setOnClickListener(null);
        gotoAgreeView = null;

        this.target = null;
    }
}
