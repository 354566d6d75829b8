/*
 * Builds ChaptersPresenter instances for Dagger. Each get() constructs a new presenter with an
 * ApiFacade from the provider, then runs the members injector on it. Nothing is cached here, so
 * every call yields a separate presenter.
 */
package com.lorrinor.read.ui.read;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChaptersPresenterFactory implements Factory<ChaptersPresenter> {
  private final MembersInjector<ChaptersPresenter> presenterLazy;
  private final Provider<ApiFacade> serviceProvider;

  public ChaptersPresenterFactory(MembersInjector<ChaptersPresenter> presenterLazy,Provider<ApiFacade> serviceProvider) {
    // These checks run only when Java assertions are enabled.
    assert presenterLazy != null;
    this.presenterLazy = presenterLazy;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static Factory<ChaptersPresenter> create(MembersInjector<ChaptersPresenter> presenterLazy,Provider<ApiFacade> serviceProvider) {
    return new ChaptersPresenterFactory(presenterLazy,serviceProvider);
  }

  @Override
  public ChaptersPresenter get() {
    return MembersInjectors.injectMembers(presenterLazy, new ChaptersPresenter(serviceProvider.get()));
  }
}
