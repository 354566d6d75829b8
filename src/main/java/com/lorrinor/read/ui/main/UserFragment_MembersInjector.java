/*
 * Fills a UserFragment's injected presenter by handing the fragment and a UserPresenter provider
 * to BaseFragment_MembersInjector.injectPresenter.
 */
package com.lorrinor.read.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
  private final Provider<UserPresenter> presenterProvider;

  public UserFragment_MembersInjector(Provider<UserPresenter> presenterProvider) {
    // This check only runs when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(UserFragment instance) {
    // A null fragment fails fast with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.x.mvp.base.view.fragment.BaseFragment_MembersInjector.injectPresenter(
        instance, presenterProvider);
  }

  public static MembersInjector<UserFragment> create(Provider<UserPresenter> presenterProvider) {
    return new UserFragment_MembersInjector(presenterProvider);
  }
}
