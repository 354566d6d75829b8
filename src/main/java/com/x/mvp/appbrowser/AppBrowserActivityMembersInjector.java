/*
 * Supplies an AppBrowserActivity with its presenter during dependency injection: create wraps an
 * AppBrowserActivityPresenter provider, and injectMembers rejects a null activity and then passes
 * the activity and provider to ActivityViewMembersInjector.injectPresenter.
 */
package com.x.mvp.appbrowser;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppBrowserActivityMembersInjector implements MembersInjector<AppBrowserActivity> {
  private final Provider<AppBrowserActivityPresenter> provider;

  public AppBrowserActivityMembersInjector(Provider<AppBrowserActivityPresenter> provider) {
    // The assert only runs with JVM assertions enabled; otherwise a null provider gets through.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<AppBrowserActivity> create(
      Provider<AppBrowserActivityPresenter> provider) {
    return new AppBrowserActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(AppBrowserActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(instance, provider);
  }
}
