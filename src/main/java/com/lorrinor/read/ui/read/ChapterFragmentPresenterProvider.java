/*
 * Dagger factory for ChapterFragmentPresenter. Each get() builds a new presenter with the
 * ApiFacade from the service provider, then runs the members injector on it and returns that
 * instance.
 */
package com.lorrinor.read.ui.read;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ChapterFragmentPresenterProvider implements Factory<ChapterFragmentPresenter> {
  private final MembersInjector<ChapterFragmentPresenter> injector;
  private final Provider<ApiFacade> serviceProvider;

  public ChapterFragmentPresenterProvider(
      MembersInjector<ChapterFragmentPresenter> injector, Provider<ApiFacade> serviceProvider) {
    // The null checks act only when assertions are enabled. Without them, a null provider is
    // stored and fails later in get().
    assert injector != null;
    this.injector = injector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ChapterFragmentPresenter get() {
    // Building comes first and member injection second, so injected members go into an object
    // whose service field is already set.
    return MembersInjectors.injectMembers(
        injector, new ChapterFragmentPresenter(serviceProvider.get()));
  }

  public static Factory<ChapterFragmentPresenter> create(
      MembersInjector<ChapterFragmentPresenter> injector, Provider<ApiFacade> serviceProvider) {
    return new ChapterFragmentPresenterProvider(injector, serviceProvider);
  }
}
