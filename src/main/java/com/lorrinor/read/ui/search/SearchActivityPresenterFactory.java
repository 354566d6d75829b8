/*
 * Dagger factory that builds a new SearchActivityPresenter on each get call and runs the stored
 * members injector on it before returning it. The field named presenterProvider holds a
 * MembersInjector, not a Provider.
 */
package com.lorrinor.read.ui.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SearchActivityPresenterFactory implements Factory {
  private final MembersInjector<SearchActivityPresenter> presenterProvider;

  public SearchActivityPresenterFactory(MembersInjector<SearchActivityPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<SearchActivityPresenter> create(MembersInjector<SearchActivityPresenter> presenterProvider) {
    return new SearchActivityPresenterFactory(presenterProvider);
  }

  public SearchActivityPresenter createPresenter() {
    return MembersInjectors.injectMembers(presenterProvider, new SearchActivityPresenter());
  }

  @Override
  public Object get(){
	  return this.createPresenter();
  }
}
