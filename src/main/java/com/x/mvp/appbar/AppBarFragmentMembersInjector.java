/*
 * Supplies an AppBarFragment with its presenter during dependency injection: create wraps a
 * presenter provider, and injectMembers rejects a null fragment and then hands the fragment and
 * provider to FragmentViewMembersInjector.injectPresenter.
 */
package com.x.mvp.appbar;

import com.x.mvp.base.view.fragment.FragmentViewMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppBarFragmentMembersInjector implements MembersInjector<AppBarFragment> {
  private final Provider<AppBarPresenter> provider;

  public AppBarFragmentMembersInjector(Provider<AppBarPresenter> provider) {
    // The assert only runs when the JVM has assertions enabled; otherwise a null provider gets
    // through.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<AppBarFragment> create(Provider<AppBarPresenter> provider) {
    return new AppBarFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(AppBarFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentViewMembersInjector.injectPresenter(instance, provider);
  }
}
