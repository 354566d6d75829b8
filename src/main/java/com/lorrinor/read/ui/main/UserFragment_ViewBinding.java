/*
 * Binds UserFragment's views with Butter Knife. The constructor looks up each required view in the
 * source layout, stores typed references in the fragment's fields, and sets a debounced listener
 * that sends every click to the fragment's single onClick(View). The binding keeps its own
 * reference to every clickable view so that unbind can remove the listeners and clear the
 * fragment's fields. unbind may be called only once; a second call throws IllegalStateException
 * because the target is already cleared.
 */
package com.lorrinor.read.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * These ten references exist so unbind can detach the click listeners. userPoint, todayTask,
   * invite and setting have no field on the fragment at all.
   */
  private View avaterView;

  private View gotoLoginView;

  private View gotoSignView;

  private View qqView;

  private View gameCenterView;

  private View adVideoView;

  private View userPointView;

  private View todayTaskView;

  private View inviteView;

  private View settingView;

  public UserFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view isn't a TextView,
    // so a bad layout fails at bind time rather than on first use.
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    // The description string only appears in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.avater, "field 'avater' and method 'onClick'");
    target.avater = Utils.castView(view, R.id.avater, "field 'avater'", ImageView.class);
    avaterView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every view passes itself, so the fragment's onClick must tell the buttons apart by the
        // view, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gotoLogin, "field 'gotoLogin' and method 'onClick'");
    target.gotoLogin = Utils.castView(view, R.id.gotoLogin, "field 'gotoLogin'", TextView.class);
    gotoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gotoSign, "field 'gotoSign' and method 'onClick'");
    target.gotoSign = Utils.castView(view, R.id.gotoSign, "field 'gotoSign'", TextView.class);
    gotoSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onClick'");
    target.qq = Utils.castView(view, R.id.qq, "field 'qq'", LinearLayout.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gameCenter, "field 'gameCenter' and method 'onClick'");
    target.gameCenter = Utils.castView(view, R.id.gameCenter, "field 'gameCenter'", LinearLayout.class);
    gameCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_video, "field 'adVideo' and method 'onClick'");
    target.adVideo = Utils.castView(view, R.id.ad_video, "field 'adVideo'", LinearLayout.class);
    adVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These click-only views are found as required views but never stored on the fragment; the
    // reference is kept here only for listener removal.
    view = Utils.findRequiredView(source, R.id.userPoint, "method 'onClick'");
    userPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.todayTask, "method 'onClick'");
    todayTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite, "method 'onClick'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the fragment's typed view fields so they no longer point at the bound views.
    target.point = null;
    target.avater = null;
    target.gotoLogin = null;
    target.gotoSign = null;
    target.qq = null;
    target.gameCenter = null;
    target.adVideo = null;

    // Each listener is removed before its reference is dropped, so no view calls into the fragment
    // after unbind.
    avaterView.setOnClickListener(null);
    avaterView = null;
    gotoLoginView.setOnClickListener(null);
    gotoLoginView = null;
    gotoSignView.setOnClickListener(null);
    gotoSignView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    gameCenterView.setOnClickListener(null);
    gameCenterView = null;
    adVideoView.setOnClickListener(null);
    adVideoView = null;
    userPointView.setOnClickListener(null);
    userPointView = null;
    todayTaskView.setOnClickListener(null);
    todayTaskView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    settingView.setOnClickListener(null);
    settingView = null;

    // Nulling target last is what makes a later unbind call throw.
    this.target = null;
  }
}
