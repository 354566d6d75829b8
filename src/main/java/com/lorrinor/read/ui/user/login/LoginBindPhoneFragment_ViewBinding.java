/*
 * Connects LoginBindPhoneFragment's four view fields to the views in its layout and routes clicks
 * on the fetch and bind buttons to its onClick. The constructor fills the fields and keeps the two
 * clickable views. Later, unbind clears both, so the fragment stops holding the layout.
 */
package com.lorrinor.read.ui.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class LoginBindPhoneFragment_ViewBinding<T extends LoginBindPhoneFragment> implements Unbinder {
    protected T target;

    private View getSmsView;

    private View bindView;

    public LoginBindPhoneFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception thrown when the id is missing from the
        // layout or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.getSms, "field 'getSms' and method 'onClick'");
        target.getSms = Utils.castView(view, R.id.getSms, "field 'getSms'", TextView.class);
        getSmsView = view;
        // The debouncing listener drops a second click that comes before the first has been
        // handled, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.sms = Utils.findRequiredViewAsType(source, R.id.sms, "field 'sms'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bind, "field 'bind' and method 'onClick'");
        target.bind = Utils.castView(view, R.id.bind, "field 'bind'", TextView.class);
        bindView = view;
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
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.getSms = null;
        target.sms = null;
        target.phone = null;
        target.bind = null;

        getSmsView.setOnClickListener(null);
        getSmsView = null;
        bindView.setOnClickListener(null);
        bindView = null;

        this.target = null;
    }
}
