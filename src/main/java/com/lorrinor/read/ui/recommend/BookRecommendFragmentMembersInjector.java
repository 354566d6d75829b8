/*
 * Dagger members injector that fills the fragment's presenter from the given provider by handing
 * both to the base fragment injector.
 */
package com.lorrinor.read.ui.recommend;

import com.x.mvp.base.view.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BookRecommendFragmentMembersInjector implements MembersInjector<BookRecommendFragment> {
  private final Provider<RecommendPresenter> presenterProvider;

  public BookRecommendFragmentMembersInjector(Provider<RecommendPresenter> presenterProvider) {  
    // This check runs only when assertions are enabled; otherwise a null provider is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookRecommendFragment> create(Provider<RecommendPresenter> presenterProvider) {  
      return new BookRecommendFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookRecommendFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fills the presenter from the provider.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
