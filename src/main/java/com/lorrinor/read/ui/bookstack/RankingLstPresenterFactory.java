/*
 * Supplies RankingLstPresenter instances to Dagger. createPresenter takes an ApiFacade from
 * serviceProvider, passes it to the presenter's constructor and then runs the members injector on
 * it. get delegates to createPresenter, so every call builds a new presenter.
 */
package com.lorrinor.read.ui.bookstack;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RankingLstPresenterFactory implements Factory<RankingLstPresenter> {
  private final MembersInjector<RankingLstPresenter> membersInjector;

  private final Provider<ApiFacade> serviceProvider;

  public RankingLstPresenterFactory(
      MembersInjector<RankingLstPresenter> membersInjector,
      Provider<ApiFacade> serviceProvider) {
    // Both asserts are checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static Factory<RankingLstPresenter> create(
      MembersInjector<RankingLstPresenter> membersInjector,
      Provider<ApiFacade> serviceProvider) {
    return new RankingLstPresenterFactory(membersInjector, serviceProvider);
  }

  public RankingLstPresenter createPresenter() {
    // The constructor receives the service first, so it is set before members injection runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RankingLstPresenter(
            serviceProvider.get()));
  }

  @Override
  public RankingLstPresenter get() {
    return createPresenter();
  }
}
