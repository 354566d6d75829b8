/*
 * ButterKnife binding for the feedback form. The constructor looks up each required view in the
 * source, stores it on the target activity and wires the commit view to call commit(). unbind()
 * undoes all of this, and only once.
 */
package com.lorrinor.read.ui.setup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  private View commitView;

  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // If the layout lacks any of these ids, findRequiredViewAsType throws at bind time, naming the
    // field in its message.
    target.chk = Utils.findRequiredViewAsType(source, R.id.chk, "field 'chk'", CheckBox.class);
    target.chk1 = Utils.findRequiredViewAsType(source, R.id.chk1, "field 'chk1'", CheckBox.class);
    target.chk2 = Utils.findRequiredViewAsType(source, R.id.chk2, "field 'chk2'", CheckBox.class);
    target.fbContent = Utils.findRequiredViewAsType(source, R.id.fbContent, "field 'fbContent'", EditText.class);
    target.fbContact = Utils.findRequiredViewAsType(source, R.id.fbContact, "field 'fbContact'", EditText.class);
    View view;
    // The commit view is both a field and a click target. It is found untyped, cast separately,
    // and kept in commitView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chk = null;
    target.chk1 = null;
    target.chk2 = null;
    target.fbContent = null;
    target.fbContact = null;
    target.commit = null;

    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
