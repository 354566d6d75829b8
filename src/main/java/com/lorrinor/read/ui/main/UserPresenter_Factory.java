/*
 * Builds UserPresenter instances for dependency injection. Every get call constructs a new
 * presenter with an ApiFacade from the provider and runs the members injector on it before
 * returning it.
 */
package com.lorrinor.read.ui.main;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final MembersInjector<UserPresenter> membersInjector;

  private final Provider<ApiFacade> serviceProvider;

  public UserPresenter_Factory(
      MembersInjector<UserPresenter> membersInjector,
      Provider<ApiFacade> serviceProvider) {
    // These asserts only check when Java assertions are enabled; otherwise null arguments are
    // stored and only fail in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new UserPresenter(serviceProvider.get()));
  }

  public static Factory<UserPresenter> create(
      MembersInjector<UserPresenter> membersInjector,
      Provider<ApiFacade> serviceProvider) {
    return new UserPresenter_Factory(membersInjector, serviceProvider);
  }
}
