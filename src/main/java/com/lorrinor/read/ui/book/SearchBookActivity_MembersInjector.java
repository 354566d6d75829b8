/*
 * Puts a SearchPresenter into a SearchBookActivity through PresenterInjector.injectPresenter.
 * injectMembers only delegates to injectActivity, which first throws NullPointerException for a
 * null activity. The constructor's assert checks the provider only when assertions are enabled.
 */
package com.lorrinor.read.ui.book;

import com.x.mvp.base.view.activity.PresenterInjector;

public final class SearchBookActivity_MembersInjector implements dagger.MembersInjector<SearchBookActivity>{
  private final javax.inject.Provider<SearchPresenter> presenterProvider;
  public SearchBookActivity_MembersInjector(javax.inject.Provider<SearchPresenter> presenterProvider){
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
  public static dagger.MembersInjector<SearchBookActivity> create(javax.inject.Provider<SearchPresenter> presenterProvider){
    return new SearchBookActivity_MembersInjector(presenterProvider);
  }
  public void injectActivity(SearchBookActivity instance){
    if(instance == null) throw new NullPointerException("Cannot inject members into a null reference");
    PresenterInjector.injectPresenter(instance,presenterProvider);
  }
  @Override
  public void injectMembers(SearchBookActivity instance){
    injectActivity(instance);
  }
}
