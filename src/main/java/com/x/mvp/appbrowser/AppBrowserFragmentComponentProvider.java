/*
 * Creates AppBrowserFragmentComponent instances for injection. Each get call builds a new
 * instance, runs the wrapped members injector on it through MembersInjectors.injectMembers and
 * returns it, so no instance is shared between calls.
 */
package com.x.mvp.appbrowser;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppBrowserFragmentComponentProvider
    implements Factory<AppBrowserFragmentComponent> {
  private final MembersInjector<AppBrowserFragmentComponent> provider;

  public AppBrowserFragmentComponentProvider(MembersInjector<AppBrowserFragmentComponent> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static Factory<AppBrowserFragmentComponent> create(
      MembersInjector<AppBrowserFragmentComponent> provider) {
    return new AppBrowserFragmentComponentProvider(provider);
  }

  @Override
  public AppBrowserFragmentComponent get() {
    return MembersInjectors.injectMembers(provider, new AppBrowserFragmentComponent());
  }
}
