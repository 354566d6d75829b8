/*
 * Dagger members injector for CatTabFragment. injectMembers delegates to injectFragment, which
 * rejects a null fragment and otherwise hands the fragment and the stored CatTabFragmentPresenter
 * provider to FragmentPresenterInjector.injectPresenter.
 */
package com.lorrinor.read.ui.bookstack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatTabFragment_MembersInjector
    implements MembersInjector<CatTabFragment> {
  private final Provider<CatTabFragmentPresenter> presenterProvider;

  public CatTabFragment_MembersInjector(
      Provider<CatTabFragmentPresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CatTabFragment> create(
      Provider<CatTabFragmentPresenter> presenterProvider) {
    return new CatTabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CatTabFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(CatTabFragment instance) {
    // Thrown before the provider is used, so a null target never reaches injectPresenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.x.mvp.base.view.fragment.FragmentPresenterInjector.injectPresenter(instance, presenterProvider);
  }
}
