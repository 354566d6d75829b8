/*
 * Dagger members injector for CatsFragment. injectMembers delegates to injectFragment, which
 * rejects a null fragment and otherwise passes the fragment and the stored CatsPresenter provider
 * to FragmentPresenterInjector.injectPresenter.
 */
package com.lorrinor.read.ui.bookstack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatsFragment_MembersInjector
    implements MembersInjector<CatsFragment> {
  private final Provider<CatsPresenter> presenterProvider;

  public CatsFragment_MembersInjector(
      Provider<CatsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CatsFragment> create(
      Provider<CatsPresenter> presenterProvider) {
    return new CatsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CatsFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(CatsFragment instance) {
    // Thrown before the provider is used, so a null target never reaches injectPresenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.x.mvp.base.view.fragment.FragmentPresenterInjector.injectPresenter(instance, presenterProvider);
  }
}
