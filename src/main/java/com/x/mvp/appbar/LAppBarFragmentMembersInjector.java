/*
 * Dagger members injector for LAppBarFragment. It rejects a null fragment and passes the presenter
 * provider to FragmentViewMembersInjector.injectPresenter, which sets the presenter.
 */
package com.x.mvp.appbar;

import com.x.mvp.base.view.fragment.FragmentViewMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LAppBarFragmentMembersInjector implements MembersInjector<LAppBarFragment> {
  private final Provider<AppBarPresenter> provider;

  public LAppBarFragmentMembersInjector(Provider<AppBarPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<LAppBarFragment> create(Provider<AppBarPresenter> provider) {
    return new LAppBarFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(LAppBarFragment instance) {
    // A null instance fails with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentViewMembersInjector.injectPresenter(instance, provider);
  }
}
