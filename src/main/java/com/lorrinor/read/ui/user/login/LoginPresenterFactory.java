/*
 * Creates LoginPresenter objects for Dagger. Each get takes an ApiFacade and a Gson from their
 * providers, builds the presenter with both, then runs the members injector on it before
 * returning.
 */
package com.lorrinor.read.ui.user.login;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;
  private final Provider<ApiFacade> serviceProvider;
  private final Provider<com.google.gson.Gson> mapperProvider;

  public LoginPresenterFactory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<ApiFacade> serviceProvider,
      Provider<com.google.gson.Gson> mapperProvider) {
    // The asserts run only with JVM assertions enabled, so a null provider otherwise surfaces as a
    // NullPointerException in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public LoginPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new LoginPresenter(serviceProvider.get(), mapperProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<ApiFacade> serviceProvider,
      Provider<com.google.gson.Gson> mapperProvider) {
    return new LoginPresenterFactory(membersInjector, serviceProvider, mapperProvider);
  }
}
