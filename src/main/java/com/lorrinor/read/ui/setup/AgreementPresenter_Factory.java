/*
 * Dagger factory for AgreementPresenter. Each get() builds a new presenter around a freshly
 * requested ApiFacade and runs the members injector on it before returning it, so callers never
 * share an instance through this factory.
 */
package com.lorrinor.read.ui.setup;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AgreementPresenter_Factory implements Factory<AgreementPresenter> {
  private final MembersInjector<AgreementPresenter> membersInjector;

  private final Provider<ApiFacade> serviceProvider;

  public AgreementPresenter_Factory(
      MembersInjector<AgreementPresenter> membersInjector, Provider<ApiFacade> serviceProvider) {  
    // These null checks take effect only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AgreementPresenter get() {  
    // The constructor runs before member injection, so it cannot rely on any injected fields.
    return MembersInjectors.injectMembers(
        membersInjector, new AgreementPresenter(serviceProvider.get()));
  }

  public static Factory<AgreementPresenter> create(
      MembersInjector<AgreementPresenter> membersInjector, Provider<ApiFacade> serviceProvider) {  
    return new AgreementPresenter_Factory(membersInjector, serviceProvider);
  }
}
