/*
 * Dagger members injector that gives a SearchFragment its presenter. The provider passed to create
 * is stored once, and each injectMembers call casts its argument and has
 * FragmentViewMembersInjector set the presenter from that provider.
 */
package com.lorrinor.read.ui.search;

import com.x.mvp.base.view.fragment.FragmentViewMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SearchFragmentMembersInjector implements MembersInjector {
  private final Provider<SearchFragmentPresenter> presenterProvider;

  public SearchFragmentMembersInjector(Provider<SearchFragmentPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<SearchFragmentPresenter> presenterProvider) {
    return new SearchFragmentMembersInjector(presenterProvider);
  }

  public void injectFragment(SearchFragment instance) {
    // A null target is refused with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentViewMembersInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not a SearchFragment fails here with a ClassCastException.
    injectFragment((SearchFragment) instance);
  }
}
