/*
 * Each get call builds a new PointDetailPresenter from the ApiFacade that serviceProvider gives at
 * that moment, then runs membersInjector on it through MembersInjectors.injectMembers, which
 * returns the same object.
 */
package com.lorrinor.read.ui.user;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PointDetailPresenterFactory implements Factory<PointDetailPresenter> {
  private final MembersInjector<PointDetailPresenter> membersInjector;
  private final Provider<ApiFacade> serviceProvider;

  public PointDetailPresenterFactory(MembersInjector<PointDetailPresenter> membersInjector,
        Provider<ApiFacade> serviceProvider) {  
    // These asserts check the two dependencies only when assertions are enabled; create merely
    // forwards to this constructor.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static Factory<PointDetailPresenter> create(MembersInjector<PointDetailPresenter> membersInjector,
      Provider<ApiFacade> serviceProvider) {  
    return new PointDetailPresenterFactory(membersInjector, serviceProvider);
  }

  @Override
  public PointDetailPresenter get() {  
    return MembersInjectors.injectMembers(
        membersInjector, new PointDetailPresenter(serviceProvider.get()));
  }

}
