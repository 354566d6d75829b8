/*
 * ButterKnife binding for the settings screen. The constructor resolves eight required views into
 * the activity's fields. Four of them (checkVersion, clearCache, logout and mianzeshenming) get a
 * debouncing click listener that calls the same checkVersion(View) handler, which tells them apart
 * by id. Each clickable view is also kept in a private field so that unbind() can remove its
 * listener. unbind() clears the activity's fields and can run only once.
 */
package com.lorrinor.read.ui.setup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;
import com.x.mvp.widget.switchbutton.SwitchButton;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View checkVersionView;

  private View clearCacheView;

  private View logoutView;

  private View mianzeshenmingView;

  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the layout lacks this id. A layout
    // change that drops any of these ids therefore fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.checkVersion, "field 'checkVersion' and method 'checkVersion'");
    target.checkVersion = Utils.castView(view, R.id.checkVersion, "field 'checkVersion'", LinearLayout.class);
    checkVersionView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a double tap does not trigger the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkVersion(v);
      }
    });
    // The same view local is reused for each clickable row; only the private field keeps each
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.clearCache, "field 'clearCache' and method 'checkVersion'");
    target.clearCache = Utils.castView(view, R.id.clearCache, "field 'clearCache'", LinearLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkVersion(v);
      }
    });
    // Views that take no clicks are found and cast in one step.
    target.night = Utils.findRequiredViewAsType(source, R.id.night, "field 'night'", SwitchButton.class);
    target.versionHint = Utils.findRequiredViewAsType(source, R.id.versionHint, "field 'versionHint'", TextView.class);
    target.cacheHint = Utils.findRequiredViewAsType(source, R.id.cacheHint, "field 'cacheHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'checkVersion'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkVersion(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mianzeshenming, "field 'mianzeshenming' and method 'checkVersion'");
    target.mianzeshenming = Utils.castView(view, R.id.mianzeshenming, "field 'mianzeshenming'", LinearLayout.class);
    mianzeshenmingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkVersion(v);
      }
    });
    target.ad = Utils.findRequiredViewAsType(source, R.id.ad, "field 'ad'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkVersion = null;
    target.clearCache = null;
    target.night = null;
    target.versionHint = null;
    target.cacheHint = null;
    target.logout = null;
    target.mianzeshenming = null;
    target.ad = null;

    // Listeners are removed through the stored views, not through the target's fields, because
    // those fields were just set to null.
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    mianzeshenmingView.setOnClickListener(null);
    mianzeshenmingView = null;

    this.target = null;
  }
}
