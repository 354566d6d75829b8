/*
 * Creates PhoneNumberPresenter objects for Dagger: each get builds one with a fresh ApiFacade from
 * the provider and runs the members injector over it before returning.
 */
package com.lorrinor.read.ui.user.login;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PhoneNumberPresenterFactory implements Factory<PhoneNumberPresenter> {
  private final MembersInjector<PhoneNumberPresenter> membersInjector;
  private final Provider<ApiFacade> serviceProvider;

  public PhoneNumberPresenterFactory(
      MembersInjector<PhoneNumberPresenter> membersInjector,
      Provider<ApiFacade> serviceProvider) {
    // The asserts run only when JVM assertions are on; otherwise a null provider fails later in
    // get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PhoneNumberPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new PhoneNumberPresenter(serviceProvider.get()));
  }

  public static Factory<PhoneNumberPresenter> create(
      MembersInjector<PhoneNumberPresenter> membersInjector,
      Provider<ApiFacade> serviceProvider) {
    return new PhoneNumberPresenterFactory(membersInjector, serviceProvider);
  }
}
