/*
 * Dagger factory that makes a presenter with a service from the provider, then runs the members
 * injector on it before returning it.
 */
package com.lorrinor.read.ui.recommend;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RecommendPresenterFactory implements Factory<RecommendPresenter> {
  private final MembersInjector<RecommendPresenter> membersInjector;
  private final Provider<ApiFacade> serviceProvider;

  public RecommendPresenterFactory(MembersInjector<RecommendPresenter> membersInjector, Provider<ApiFacade> serviceProvider) {  
    // Assertions run only when enabled, so null arguments are otherwise stored as they are.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RecommendPresenter get() {  
    // A new presenter is built on each call, so callers do not share one instance.
    return MembersInjectors.injectMembers(
      membersInjector, new RecommendPresenter(serviceProvider.get()));
  }

  public static Factory<RecommendPresenter> create(MembersInjector<RecommendPresenter> membersInjector, Provider<ApiFacade> serviceProvider) {  
    return new RecommendPresenterFactory(membersInjector, serviceProvider);
  }
}
