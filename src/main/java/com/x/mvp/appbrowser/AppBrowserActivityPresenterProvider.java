/*
 * Creates AppBrowserActivityPresenter instances for injection. Each get call builds a new
 * presenter, runs the wrapped members injector on it through MembersInjectors.injectMembers and
 * returns it, so no presenter is shared between calls.
 */
package com.x.mvp.appbrowser;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppBrowserActivityPresenterProvider
    implements Factory<AppBrowserActivityPresenter> {
  private final MembersInjector<AppBrowserActivityPresenter> provider;

  public AppBrowserActivityPresenterProvider(MembersInjector<AppBrowserActivityPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static Factory<AppBrowserActivityPresenter> create(
      MembersInjector<AppBrowserActivityPresenter> provider) {
    return new AppBrowserActivityPresenterProvider(provider);
  }

  @Override
  public AppBrowserActivityPresenter get() {
    return MembersInjectors.injectMembers(provider, new AppBrowserActivityPresenter());
  }
}
