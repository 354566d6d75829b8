/*
 * Supplies CatsPresenter instances to Dagger. createPresenter takes an ApiFacade from
 * serviceProvider, passes it to the presenter's constructor, then runs the members injector on the
 * new presenter. get delegates to createPresenter, so each call makes a new presenter and asks the
 * provider again.
 */
package com.lorrinor.read.ui.bookstack;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CatsPresenterFactory implements Factory<com.lorrinor.read.ui.bookstack.CatsPresenter> {
  private final MembersInjector<com.lorrinor.read.ui.bookstack.CatsPresenter> membersInjector;

  private final Provider<com.x.service.api.ApiFacade> serviceProvider;

  public CatsPresenterFactory(
      MembersInjector<com.lorrinor.read.ui.bookstack.CatsPresenter> membersInjector,
      Provider<com.x.service.api.ApiFacade> serviceProvider) {
    // Both asserts are checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static Factory<com.lorrinor.read.ui.bookstack.CatsPresenter> create(
      MembersInjector<com.lorrinor.read.ui.bookstack.CatsPresenter> membersInjector,
      Provider<com.x.service.api.ApiFacade> serviceProvider) {
    return new CatsPresenterFactory(membersInjector, serviceProvider);
  }

  public com.lorrinor.read.ui.bookstack.CatsPresenter createPresenter() {
    // The service goes in through the constructor, so it is already in place when members
    // injection runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new com.lorrinor.read.ui.bookstack.CatsPresenter(
            serviceProvider.get()));
  }

  @Override
  public com.lorrinor.read.ui.bookstack.CatsPresenter get() {
    return createPresenter();
  }
}
