/*
 * Supplies a new InvitePresenter on each get call, built with the ApiFacade that serviceProvider
 * returns at that moment; MembersInjectors.injectMembers then runs membersInjector on it and
 * returns the same instance.
 */
package com.lorrinor.read.ui.user;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class InvitePresenterFactory implements Factory<InvitePresenter> {
  private final MembersInjector<InvitePresenter> membersInjector;
  private final Provider<ApiFacade> serviceProvider;

  public InvitePresenterFactory(MembersInjector<InvitePresenter> membersInjector,
        Provider<ApiFacade> serviceProvider) {  
    // Both null checks are asserts, so they take effect only when assertions are enabled at run
    // time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static Factory<InvitePresenter> create(MembersInjector<InvitePresenter> membersInjector,
      Provider<ApiFacade> serviceProvider) {  
    return new InvitePresenterFactory(membersInjector, serviceProvider);
  }

  @Override
  public InvitePresenter get() {  
    return MembersInjectors.injectMembers(
        membersInjector, new InvitePresenter(serviceProvider.get()));
  }

}
