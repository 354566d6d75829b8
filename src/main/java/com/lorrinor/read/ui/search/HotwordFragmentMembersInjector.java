/*
 * Dagger members injector that gives a HotwordFragment its presenter. The provider passed to
 * create is stored once, and each injectMembers call casts its argument and has
 * FragmentViewMembersInjector set the presenter from that provider.
 */
package com.lorrinor.read.ui.search;

import com.x.mvp.base.view.fragment.FragmentViewMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HotwordFragmentMembersInjector implements MembersInjector {
  private final Provider<HotwordPresenter> presenterProvider;

  public HotwordFragmentMembersInjector(Provider<HotwordPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HotwordFragment> create(Provider<HotwordPresenter> presenterProvider) {
    return new HotwordFragmentMembersInjector(presenterProvider);
  }

  public void injectFragment(HotwordFragment instance) {
    // A null target is refused with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentViewMembersInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not a HotwordFragment fails here with a ClassCastException.
    injectFragment((HotwordFragment) instance);
  }
}
