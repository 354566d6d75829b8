/*
 * An RxJava Action1 that hands each emitted AdFreeConfig to XApplication.setAdFreeConfig, together
 * with the application captured when the action was created.
 */
package com.lorrinor.read;

import com.x.service.entity.user.AdFreeConfig;

import rx.functions.Action1;

final class AdFreeConfigAction implements Action1 {
  private final XApplication application;

  private AdFreeConfigAction(XApplication application) {
    this.application = application;
  }

  public static Action1 create(XApplication application) {
    return new AdFreeConfigAction(application);
  }

  @Override
  public void call(Object adFreeConfig) {
    // The cast throws ClassCastException if anything other than an AdFreeConfig is emitted.
    XApplication.setAdFreeConfig(application, (AdFreeConfig) adFreeConfig);
  }
}
