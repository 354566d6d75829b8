/*
 * Gives a BillActivity its presenter through Dagger. create wraps a provider of
 * BillActivityPresenter, and injectMembers passes the activity and that provider to
 * ActivityViewMembersInjector.injectPresenter.
 */
package com.lorrinor.read.ui.bookstack;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillActivityMembersInjector implements MembersInjector<BillActivity> {
  private final Provider<BillActivityPresenter> presenterProvider;
  public BillActivityMembersInjector(Provider<BillActivityPresenter> presenterProvider) {
    // The assert runs only when JVM assertions are enabled. Without them, a null provider is
    // stored unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BillActivity> create(Provider<BillActivityPresenter> presenterProvider) {
    return new BillActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BillActivity instance) {
    // A null target fails at once with an explicit NullPointerException, before the provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(instance, this.presenterProvider);
  }
}
