/*
 * Supplies an AppBrowserFragment with its AppBrowserFragmentComponent during dependency injection:
 * create wraps the provider, and injectMembers rejects a null fragment and then passes the
 * fragment and provider to FragmentViewMembersInjector.injectPresenter.
 */
package com.x.mvp.appbrowser;

import com.x.mvp.base.view.fragment.FragmentViewMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppBrowserFragmentMembersInjector implements MembersInjector<AppBrowserFragment> {
  private final Provider<AppBrowserFragmentComponent> provider;

  public AppBrowserFragmentMembersInjector(Provider<AppBrowserFragmentComponent> provider) {
    // The assert only runs with JVM assertions enabled; otherwise a null provider gets through.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<AppBrowserFragment> create(
      Provider<AppBrowserFragmentComponent> provider) {
    return new AppBrowserFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(AppBrowserFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentViewMembersInjector.injectPresenter(instance, provider);
  }
}
