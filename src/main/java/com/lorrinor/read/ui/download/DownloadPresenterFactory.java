/*
 * Supplies DownloadPresenter instances: each get call builds a new presenter with the no-argument
 * constructor and passes it through the stored members injector before returning it.
 */
package com.lorrinor.read.ui.download;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DownloadPresenterFactory implements Factory<DownloadPresenter> {
  private final MembersInjector<DownloadPresenter> provider;

  public DownloadPresenterFactory( MembersInjector<DownloadPresenter> provider ) {

    // The assert runs only when assertions are enabled.
    assert provider != null;

    this.provider = provider;
  }

  public static Factory<DownloadPresenter> create( MembersInjector<DownloadPresenter> provider ) {
    return new DownloadPresenterFactory( provider );
  }

  @Override
  public DownloadPresenter get() {

    return MembersInjectors.injectMembers( provider, new DownloadPresenter() );
  }
}
