/*
 * Builds an ExRecordPresenter on each get call: it takes an ApiFacade from serviceProvider and
 * passes it to the presenter's constructor, then has membersInjector inject the new object before
 * returning it. Each call yields a new presenter, and create is a static shortcut for the
 * constructor.
 */
package com.lorrinor.read.ui.user;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class InviteModelFactory implements Factory<ExRecordPresenter> {
  private final MembersInjector<ExRecordPresenter> membersInjector;
  private final Provider<ApiFacade> serviceProvider;

  public InviteModelFactory(MembersInjector<ExRecordPresenter> membersInjector,
        Provider<ApiFacade> serviceProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static Factory<ExRecordPresenter> create(MembersInjector<ExRecordPresenter> membersInjector,
      Provider<ApiFacade> serviceProvider) {  
    return new InviteModelFactory(membersInjector, serviceProvider);
  }

  @Override
  public ExRecordPresenter get() {  
    return MembersInjectors.injectMembers(
        membersInjector, new ExRecordPresenter(serviceProvider.get()));
  }

}
