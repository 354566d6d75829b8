/*
 * Builds a ChapterDownloadPresenter: get constructs a new presenter from the ApiFacade currently
 * supplied by bookServiceProvider, then runs the members injector over it before returning it, so
 * every call yields a separate instance.
 */
package com.lorrinor.read.ui.download;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChapterDownloadPresenterFactory implements Factory<ChapterDownloadPresenter> {
  private final MembersInjector<ChapterDownloadPresenter> injector;

  private final Provider<ApiFacade> bookServiceProvider;

  public ChapterDownloadPresenterFactory( MembersInjector<ChapterDownloadPresenter> injector, Provider<ApiFacade> bookServiceProvider ) {
    // Both checks apply only when assertions are enabled; otherwise null arguments are stored
    // unchecked.
    assert injector != null;

    this.injector = injector;

    assert bookServiceProvider != null;

    this.bookServiceProvider = bookServiceProvider;
  }

  public static Factory<ChapterDownloadPresenter> create( MembersInjector<ChapterDownloadPresenter> injector, Provider<ApiFacade> bookServiceProvider ) {
    return new ChapterDownloadPresenterFactory( injector, bookServiceProvider );
  }

  @Override
  public ChapterDownloadPresenter get() {

    return MembersInjectors.injectMembers( injector, new ChapterDownloadPresenter( bookServiceProvider.get() ) );
  }
}
