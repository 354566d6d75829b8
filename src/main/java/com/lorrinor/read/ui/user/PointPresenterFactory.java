/*
 * On every get call, creates a new PointPresenter around the ApiFacade from serviceProvider and
 * passes it through MembersInjectors.injectMembers, which applies membersInjector and returns that
 * same presenter.
 */
package com.lorrinor.read.ui.user;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PointPresenterFactory implements Factory<PointPresenter> {
  private final MembersInjector<PointPresenter> membersInjector;
  private final Provider<ApiFacade> serviceProvider;

  public PointPresenterFactory(MembersInjector<PointPresenter> membersInjector,
        Provider<ApiFacade> serviceProvider) {  
    // Null dependencies are caught here only when assertions are enabled; create is a plain static
    // alias for this constructor.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static Factory<PointPresenter> create(MembersInjector<PointPresenter> membersInjector,
      Provider<ApiFacade> serviceProvider) {  
    return new PointPresenterFactory(membersInjector, serviceProvider);
  }

  @Override
  public PointPresenter get() {  
    return MembersInjectors.injectMembers(
        membersInjector, new PointPresenter(serviceProvider.get()));
  }

}
