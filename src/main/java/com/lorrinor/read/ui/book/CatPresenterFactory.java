package com.lorrinor.read.ui.book;

import com.x.service.api.ApiFacade;

/**
 * Creates a new CatPresenter on every call from the ApiFacade provider. It passes it with the
 * members injector to a.a.c_2.a and returns that result.
 */
public final class CatPresenterFactory implements a.a.b_2<CatPresenter> {
  private final a.a_2<CatPresenter> membersInjector;

  private final javax.a.a_2<ApiFacade> serviceProvider;

  public CatPresenterFactory(a.a_2<CatPresenter> membersInjector,
      javax.a.a_2<ApiFacade> serviceProvider) {
    // These non-null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static a.a.b_2<CatPresenter> create(a.a_2<CatPresenter> membersInjector,
      javax.a.a_2<ApiFacade> serviceProvider) {
    return new CatPresenterFactory(membersInjector, serviceProvider);
  }

  public CatPresenter createPresenter() {
    return a.a.c_2.a(
        membersInjector, new CatPresenter(serviceProvider.b()));
  }

  @Override
  public CatPresenter b() {
    return createPresenter();
  }
}
