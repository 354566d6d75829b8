/*
 * Dagger factory for BookEndPresenter. Each get() builds a new presenter from the ApiFacade the
 * service provider returns, then runs the members injector on it before handing it out.
 */
package com.lorrinor.read.ui.read;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class BookEndPresenterProvider implements Factory<BookEndPresenter> {
  private final MembersInjector<BookEndPresenter> injector;
  private final Provider<ApiFacade> serviceProvider;

  public BookEndPresenterProvider(
      MembersInjector<BookEndPresenter> injector, Provider<ApiFacade> serviceProvider) {
    // These asserts check for null only when assertions are enabled at runtime.
    assert injector != null;
    this.injector = injector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BookEndPresenter get() {
    // The presenter is built through its package-private constructor. injectMembers then fills its
    // injected members and returns the same object.
    return MembersInjectors.injectMembers(
        injector, new BookEndPresenter(serviceProvider.get()));
  }

  public static Factory<BookEndPresenter> create(
      MembersInjector<BookEndPresenter> injector, Provider<ApiFacade> serviceProvider) {
    return new BookEndPresenterProvider(injector, serviceProvider);
  }
}
