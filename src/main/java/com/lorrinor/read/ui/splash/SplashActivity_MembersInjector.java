/*
 * Supplies SplashActivity's presenter. injectMembers rejects a null activity with
 * NullPointerException; otherwise it passes the activity and the stored SplashPresenter provider
 * to ActivityView_MembersInjector.injectPresenter. The constructor checks the provider for null
 * only when assertions are enabled.
 */
package com.lorrinor.read.ui.splash;

import com.x.mvp.base.view.activity.ActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> presenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(SplashActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityView_MembersInjector.injectPresenter(activity, presenterProvider);
  }
}
