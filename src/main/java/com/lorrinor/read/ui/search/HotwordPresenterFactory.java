/*
 * Dagger factory for HotwordPresenter. Each get call builds a new presenter around the ApiFacade
 * that the provider currently returns, then runs the stored members injector on it. The
 * constructor asserts that both arguments are non-null, but those checks run only when assertions
 * are enabled.
 */
package com.lorrinor.read.ui.search;

import com.x.service.api.ApiFacade;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HotwordPresenterFactory implements Factory {
  private final MembersInjector<HotwordPresenter> presenterInjector;
  private final Provider<ApiFacade> searchServiceProvider;

  public HotwordPresenterFactory(MembersInjector<HotwordPresenter> presenterInjector, Provider<ApiFacade> searchServiceProvider) {  
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert searchServiceProvider != null;
    this.searchServiceProvider = searchServiceProvider;
  }

  public static Factory<HotwordPresenter> create(MembersInjector<HotwordPresenter> presenterInjector, Provider<ApiFacade> searchServiceProvider) {
    return new HotwordPresenterFactory(presenterInjector, searchServiceProvider);
  }

  public HotwordPresenter createPresenter() {
    // Each call produces a separate presenter, so cachedHotWords is not shared between instances.
    return MembersInjectors.injectMembers(presenterInjector, new HotwordPresenter(searchServiceProvider.get()));
  }

  @Override
  public Object get(){
	  return this.createPresenter();
  }
}
