/*
 * Dagger factory for ReadPresenter. Each get() builds a new presenter with the ApiFacade the
 * service provider returns, then runs the members injector on it before returning it.
 */
package com.lorrinor.read.ui.read;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ReadPresenterProvider implements Factory<ReadPresenter> {
  private final MembersInjector<ReadPresenter> injector;
  private final Provider<ApiFacade> serviceProvider;

  public ReadPresenterProvider(
      MembersInjector<ReadPresenter> injector, Provider<ApiFacade> serviceProvider) {
    // These null checks take effect only when assertions are enabled at runtime.
    assert injector != null;
    this.injector = injector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ReadPresenter get() {
    // Constructor injection first, then member injection on the same object, which injectMembers
    // returns.
    return MembersInjectors.injectMembers(
        injector, new ReadPresenter(serviceProvider.get()));
  }

  public static Factory<ReadPresenter> create(
      MembersInjector<ReadPresenter> injector, Provider<ApiFacade> serviceProvider) {
    return new ReadPresenterProvider(injector, serviceProvider);
  }
}
