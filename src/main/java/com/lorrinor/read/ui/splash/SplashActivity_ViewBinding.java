/*
 * Connects SplashActivity's annotated fields to views found by id under the source view, failing
 * when a view is missing or has the wrong type. Clicks on the countdown container go to
 * clickCountDown through a debouncing listener. unbind nulls every field and removes that
 * listener; a second unbind throws because target is already null.
 */
package com.lorrinor.read.ui.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still reach the view to remove its listener
   * after nulling that field.
   */
  private View countDownContainerView;

  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.nativeADContainer = Utils.findRequiredViewAsType(source, R.id.nativeADContainer, "field 'nativeADContainer'", LinearLayout.class);
    target.splashImg = Utils.findRequiredViewAsType(source, R.id.splash_img, "field 'splashImg'", ImageView.class);
    target.bottom = Utils.findRequiredView(source, com.ly.adpoymer.R.id.bottom, "field 'bottom'");
    target.countDownDigital = Utils.findRequiredViewAsType(source, R.id.count_down_digital, "field 'countDownDigital'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.count_down_container, "field 'countDownContainer' and method 'clickCountDown'");
    target.countDownContainer = view;
    countDownContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickCountDown();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nativeADContainer = null;
    target.splashImg = null;
    target.bottom = null;
    target.countDownDigital = null;
    target.countDownContainer = null;

    countDownContainerView.setOnClickListener(null);
    countDownContainerView = null;

    this.target = null;
  }
}
