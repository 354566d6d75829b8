/*
 * Connects LoginSmsFragment's phone, phoneEdit, sms and commit fields to its layout and routes
 * clicks on phoneEdit and commit to its onClick. The constructor keeps both clickable views so
 * unbind can remove their listeners. Then unbind clears the fragment's fields and its own target.
 */
package com.lorrinor.read.ui.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class LoginSmsFragment_ViewBinding<T extends LoginSmsFragment> implements Unbinder {
    protected T target;

    private View phoneEditView;

    private View commitView;

    public LoginSmsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Lookup fails with an exception naming the field when the id is missing or the view is
        // not the requested type.
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.phoneEdit, "field 'phoneEdit' and method 'onClick'");
        target.phoneEdit = Utils.castView(view, R.id.phoneEdit, "field 'phoneEdit'", ImageView.class);
        phoneEditView = view;
        // Rapid repeat taps are dropped by the debouncing listener, so onClick runs once per
        // handled click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.sms = Utils.findRequiredViewAsType(source, R.id.sms, "field 'sms'", EditText.class);
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.phone = null;
        target.phoneEdit = null;
        target.sms = null;
        target.commit = null;

        phoneEditView.setOnClickListener(null);
        phoneEditView = null;
        commitView.setOnClickListener(null);
        commitView = null;

        this.target = null;
    }
}
