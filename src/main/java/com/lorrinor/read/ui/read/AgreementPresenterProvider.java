/*
 * Builds AgreementPresenter instances for Dagger. Each get() takes an ApiFacade from the service
 * provider, passes it to the package-private constructor, then runs the members injector on the
 * new object before returning it.
 */
package com.lorrinor.read.ui.read;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AgreementPresenterProvider implements Factory<AgreementPresenter> {  private final MembersInjector<AgreementPresenter> injector;

  private final Provider<ApiFacade> serviceProvider;

  /**
   * The asserts reject null dependencies only when the JVM runs with assertions enabled. Otherwise
   * a null serviceProvider is stored and get() then fails when it calls it.
   */
  public AgreementPresenterProvider(
      MembersInjector<AgreementPresenter> injector, Provider<ApiFacade> serviceProvider) {    assert injector != null;
    this.injector = injector;    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;  }

  @Override
  public AgreementPresenter get() {
    // The constructor runs first and injectMembers second, so injected members go into a fully
    // built presenter. injectMembers returns that same presenter.
    return MembersInjectors.injectMembers(
        injector, new AgreementPresenter(serviceProvider.get()));
  }

  public static Factory<AgreementPresenter> create(
      MembersInjector<AgreementPresenter> injector, Provider<ApiFacade> serviceProvider) {
    return new AgreementPresenterProvider(injector, serviceProvider);
  }
}
