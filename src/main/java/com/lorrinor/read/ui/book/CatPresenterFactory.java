package com.lorrinor.read.ui.book;

import com.x.service.api.ApiFacade;

/**
 * Creates a new CatPresenter on every call from the ApiFacade provider. It passes it with the
 * members injector to MembersInjectors.injectMembers and returns that result.
 */
public final class CatPresenterFactory implements dagger.internal.Factory<CatPresenter> {
  private final dagger.MembersInjector<CatPresenter> membersInjector;

  private final javax.inject.Provider<ApiFacade> serviceProvider;

  public CatPresenterFactory(dagger.MembersInjector<CatPresenter> membersInjector,
      javax.inject.Provider<ApiFacade> serviceProvider) {
    // These non-null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static dagger.internal.Factory<CatPresenter> create(dagger.MembersInjector<CatPresenter> membersInjector,
      javax.inject.Provider<ApiFacade> serviceProvider) {
    return new CatPresenterFactory(membersInjector, serviceProvider);
  }

  public CatPresenter createPresenter() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new CatPresenter(serviceProvider.get()));
  }

  @Override
  public CatPresenter get() {
    return createPresenter();
  }
}
