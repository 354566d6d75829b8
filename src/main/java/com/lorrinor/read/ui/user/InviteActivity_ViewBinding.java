/*
 * Wires InviteActivity to its layout. Three counter TextViews become its fields, and seven
 * clickable views get listeners that call onClick or, for the rule view, gotoSignRule. Each
 * clickable view is kept in a private field so unbind can detach its listener and drop the
 * reference. Unbind must run at most once; a second call throws since target is cleared at the
 * end.
 */
package com.lorrinor.read.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View wxButton;

  private View wxPyqButton;

  private View qqButton;

  private View qqZoneButton;

  private View wbButton;

  private View inviteBtnButton;

  private View ruleButton;

  /**
   * target is final because the anonymous listeners capture it. findRequiredView throws if an id
   * is missing from the layout.
   */
  public InviteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.inviteCount = Utils.findRequiredViewAsType(source, R.id.inviteCount, "field 'inviteCount'", TextView.class);
    target.loginCount = Utils.findRequiredViewAsType(source, R.id.loginCount, "field 'loginCount'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wx, "method 'onClick'");
    wxButton = view;
    // DebouncingOnClickListener ignores repeat clicks that land before the main thread has
    // re-enabled it. It then forwards the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxPyq, "method 'onClick'");
    wxPyqButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "method 'onClick'");
    qqButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqZone, "method 'onClick'");
    qqZoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wb, "method 'onClick'");
    wbButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteBtn, "method 'onClick'");
    inviteBtnButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The rule view calls gotoSignRule, not the shared onClick handler.
    view = Utils.findRequiredView(source, R.id.rule, "method 'gotoSignRule'");
    ruleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoSignRule();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields on the activity are nulled so it stops holding views after unbind.
    target.inviteCount = null;
    target.loginCount = null;
    target.point = null;

    // Each listener is removed before its view is dropped, so a view that outlives the binding no
    // longer calls into the activity.
    wxButton.setOnClickListener(null);
    wxButton = null;
    wxPyqButton.setOnClickListener(null);
    wxPyqButton = null;
    qqButton.setOnClickListener(null);
    qqButton = null;
    qqZoneButton.setOnClickListener(null);
    qqZoneButton = null;
    wbButton.setOnClickListener(null);
    wbButton = null;
    inviteBtnButton.setOnClickListener(null);
    inviteBtnButton = null;
    ruleButton.setOnClickListener(null);
    ruleButton = null;

    this.target = null;
  }
}
