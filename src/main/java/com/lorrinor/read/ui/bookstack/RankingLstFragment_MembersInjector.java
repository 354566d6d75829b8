/*
 * Dagger members injector for RankingLstFragment. injectMembers delegates to injectFragment, which
 * rejects a null fragment and otherwise passes the fragment and the stored RankingLstPresenter
 * provider to FragmentPresenterInjector.injectPresenter.
 */
package com.lorrinor.read.ui.bookstack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankingLstFragment_MembersInjector
    implements MembersInjector<RankingLstFragment> {
  private final Provider<RankingLstPresenter> presenterProvider;

  public RankingLstFragment_MembersInjector(
      Provider<RankingLstPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RankingLstFragment> create(
      Provider<RankingLstPresenter> presenterProvider) {
    return new RankingLstFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RankingLstFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(RankingLstFragment instance) {
    // Thrown before the provider is used, so a null target never reaches injectPresenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.x.mvp.base.view.fragment.FragmentPresenterInjector.injectPresenter(instance, presenterProvider);
  }
}
