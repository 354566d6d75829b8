/*
 * Dagger factory whose get builds a new SearchPresenter on each call and returns it after the
 * stored members injector has run on it. The field named provider holds that injector.
 */
package com.lorrinor.read.ui.book;

public final class SearchPresenterFactory implements dagger.internal.Factory<SearchPresenter>{
  private final dagger.MembersInjector<SearchPresenter> provider;

  public SearchPresenterFactory(dagger.MembersInjector<SearchPresenter> provider){
    assert provider != null;
    this.provider = provider;
  }
  public static dagger.internal.Factory<SearchPresenter> create(dagger.MembersInjector<SearchPresenter> provider){
    return new SearchPresenterFactory(provider);
  }
  public SearchPresenter createPresenter(){
    return dagger.internal.MembersInjectors.injectMembers(provider,new SearchPresenter());
  }
  @Override
  public SearchPresenter get(){
    return createPresenter();
  }
}
