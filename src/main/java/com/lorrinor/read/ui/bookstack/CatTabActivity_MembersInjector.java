/*
 * Dagger members injector for CatTabActivity. injectMembers delegates to injectActivity, which
 * rejects a null activity and otherwise hands the activity and the stored CatTabActivityPresenter
 * provider to ActivityPresenterInjector.injectPresenter.
 */
package com.lorrinor.read.ui.bookstack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatTabActivity_MembersInjector
    implements MembersInjector<CatTabActivity> {
  private final Provider<CatTabActivityPresenter> presenterProvider;

  public CatTabActivity_MembersInjector(
      Provider<CatTabActivityPresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CatTabActivity> create(
      Provider<CatTabActivityPresenter> presenterProvider) {
    return new CatTabActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CatTabActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(CatTabActivity instance) {
    // Thrown before the provider is used, so a null target never reaches injectPresenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.x.mvp.base.view.activity.ActivityPresenterInjector.injectPresenter(instance, presenterProvider);
  }
}
