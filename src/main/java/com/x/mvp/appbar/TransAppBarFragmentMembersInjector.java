/*
 * Supplies a TransAppBarFragment with an AppBarPresenter during dependency injection: create wraps
 * the provider, and injectMembers rejects a null fragment and then passes the fragment and
 * provider to FragmentViewMembersInjector.injectPresenter.
 */
package com.x.mvp.appbar;

import com.x.mvp.base.view.fragment.FragmentViewMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TransAppBarFragmentMembersInjector implements MembersInjector<TransAppBarFragment> {
  private final Provider<AppBarPresenter> provider;

  public TransAppBarFragmentMembersInjector(Provider<AppBarPresenter> provider) {
    // The assert only runs with JVM assertions enabled; otherwise a null provider gets through.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<TransAppBarFragment> create(Provider<AppBarPresenter> provider) {
    return new TransAppBarFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(TransAppBarFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentViewMembersInjector.injectPresenter(instance, provider);
  }
}
