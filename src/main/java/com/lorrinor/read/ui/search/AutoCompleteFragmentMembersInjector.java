/*
 * Dagger members injector that gives an AutoCompleteFragment its presenter. The provider passed to
 * create is stored once, and each injectMembers call casts its argument and has
 * FragmentViewMembersInjector set the presenter from that provider.
 */
package com.lorrinor.read.ui.search;

import com.x.mvp.base.view.fragment.FragmentViewMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AutoCompleteFragmentMembersInjector implements MembersInjector {
  private final Provider<AutoCompletePresenter> presenterProvider;

  public AutoCompleteFragmentMembersInjector(Provider<AutoCompletePresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AutoCompleteFragment> create(Provider<AutoCompletePresenter> presenterProvider) {
    return new AutoCompleteFragmentMembersInjector(presenterProvider);
  }

  public void injectFragment(AutoCompleteFragment instance) {
    // A null target is refused with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentViewMembersInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not an AutoCompleteFragment fails here with a ClassCastException.
    injectFragment((AutoCompleteFragment) instance);
  }
}
