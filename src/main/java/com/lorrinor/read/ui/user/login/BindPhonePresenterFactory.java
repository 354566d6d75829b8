/*
 * Creates LoginBindPhonePresenter objects for the Dagger graph. Each get call takes a fresh
 * ApiFacade from the provider, constructs the presenter with it, and runs the members injector
 * over it before returning, so field injection always follows construction.
 */
package com.lorrinor.read.ui.user.login;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class BindPhonePresenterFactory implements Factory<LoginBindPhonePresenter> {
  private final MembersInjector<LoginBindPhonePresenter> membersInjector;
  private final Provider<ApiFacade> serviceProvider;

  public BindPhonePresenterFactory(
      MembersInjector<LoginBindPhonePresenter> membersInjector,
      Provider<ApiFacade> serviceProvider) {
    // The asserts run only with JVM assertions on; otherwise a null provider is kept and fails
    // with a NullPointerException inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginBindPhonePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new LoginBindPhonePresenter(serviceProvider.get()));
  }

  public static Factory<LoginBindPhonePresenter> create(
      MembersInjector<LoginBindPhonePresenter> membersInjector,
      Provider<ApiFacade> serviceProvider) {
    return new BindPhonePresenterFactory(membersInjector, serviceProvider);
  }
}
