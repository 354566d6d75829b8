/*
 * Builds SplashPresenter instances. Each get call constructs a new presenter with an ApiFacade
 * taken from the provider, then runs the members injector on it before returning it. create is a
 * static shorthand for the constructor, which asserts that both dependencies are non-null.
 */
package com.lorrinor.read.ui.splash;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link SplashPresenter}.
 */
public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> membersInjector;
  private final Provider<ApiFacade> dataManagerProvider;

  public SplashPresenter_Factory(
          MembersInjector<SplashPresenter> membersInjector,
          Provider<ApiFacade> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    // Each call yields a separate presenter; the factory keeps no instance between calls.
    return MembersInjectors.injectMembers(
            membersInjector, new SplashPresenter(dataManagerProvider.get()));
  }

  public static Factory<SplashPresenter> create(
          MembersInjector<SplashPresenter> membersInjector,
          Provider<ApiFacade> dataManagerProvider) {
    return new SplashPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
