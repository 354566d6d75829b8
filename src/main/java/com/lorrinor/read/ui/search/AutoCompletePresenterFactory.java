/*
 * Dagger factory for AutoCompletePresenter. Each get call builds a new presenter around the
 * ApiFacade that the provider returns at that moment, then runs the members injector over it
 * before returning it. The constructor asserts that the injector and the provider are non-null,
 * but those checks run only when assertions are enabled.
 */
package com.lorrinor.read.ui.search;

import com.x.service.api.ApiFacade;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AutoCompletePresenterFactory implements Factory {
  private final MembersInjector<AutoCompletePresenter> autoCompletePresenterInjector;
  private final Provider<ApiFacade> searchServiceProvider;

  public AutoCompletePresenterFactory(MembersInjector<AutoCompletePresenter> autoCompletePresenterInjector, Provider<ApiFacade> searchServiceProvider) {  
    assert autoCompletePresenterInjector != null;
    this.autoCompletePresenterInjector = autoCompletePresenterInjector;
    assert searchServiceProvider != null;
    this.searchServiceProvider = searchServiceProvider;
  }

  public static Factory<AutoCompletePresenter> create(MembersInjector<AutoCompletePresenter> autoCompletePresenterInjector, Provider<ApiFacade> searchServiceProvider) {
    return new AutoCompletePresenterFactory(autoCompletePresenterInjector, searchServiceProvider);
  }

  public AutoCompletePresenter createPresenter() {
    // No instance is kept, so two calls return two separate presenters.
    return MembersInjectors.injectMembers(autoCompletePresenterInjector, new AutoCompletePresenter(searchServiceProvider.get()));
  }

  @Override
  public Object get(){
	  return this.createPresenter();
  }
}
