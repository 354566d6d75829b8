/*
 * Creates SmsLoginPresenter objects for Dagger. Each get constructs one from a fresh ApiFacade,
 * which also creates its CountdownTimer, then runs the members injector over it before returning.
 */
package com.lorrinor.read.ui.user.login;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SmsLoginPresenterFactory implements Factory<SmsLoginPresenter> {
  private final MembersInjector<SmsLoginPresenter> membersInjector;
  private final Provider<ApiFacade> serviceProvider;

  public SmsLoginPresenterFactory(
      MembersInjector<SmsLoginPresenter> membersInjector,
      Provider<ApiFacade> serviceProvider) {
    // These asserts are skipped unless JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SmsLoginPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new SmsLoginPresenter(serviceProvider.get()));
  }

  public static Factory<SmsLoginPresenter> create(
      MembersInjector<SmsLoginPresenter> membersInjector,
      Provider<ApiFacade> serviceProvider) {
    return new SmsLoginPresenterFactory(membersInjector, serviceProvider);
  }
}
