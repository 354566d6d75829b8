/*
 * Dagger members injector that gives a SearchActivity its presenter. The provider passed to create
 * is stored once, and each injectMembers call casts its argument and has
 * ActivityViewMembersInjector set the presenter from that provider.
 */
package com.lorrinor.read.ui.search;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SearchActivityMembersInjector implements MembersInjector {
  private final Provider<SearchActivityPresenter> presenterProvider;

  public SearchActivityMembersInjector(Provider<SearchActivityPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<SearchActivityPresenter> presenterProvider) {
    return new SearchActivityMembersInjector(presenterProvider);
  }

  public void injectActivity(SearchActivity instance) {
    // A null target is refused with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not a SearchActivity fails here with a ClassCastException.
    injectActivity((SearchActivity) instance);
  }
}
