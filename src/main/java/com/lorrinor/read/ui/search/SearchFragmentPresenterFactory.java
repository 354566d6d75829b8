/*
 * Dagger factory that builds a new SearchFragmentPresenter on each get call and runs the stored
 * members injector on it before returning it. The constructor asserts that the injector is
 * non-null, but only when assertions are enabled.
 */
package com.lorrinor.read.ui.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SearchFragmentPresenterFactory implements Factory {
  private final MembersInjector<SearchFragmentPresenter> presenterInjector;

  public SearchFragmentPresenterFactory(MembersInjector<SearchFragmentPresenter> presenterInjector) {  
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
  }

  public static Factory<SearchFragmentPresenter> create(MembersInjector<SearchFragmentPresenter> presenterInjector) {
    return new SearchFragmentPresenterFactory(presenterInjector);
  }

  public SearchFragmentPresenter createPresenter() {
    return MembersInjectors.injectMembers(presenterInjector, new SearchFragmentPresenter());
  }

  @Override
  public Object get(){
	  return this.createPresenter();
  }
}
