/*
 * Injects a ChapterDownloadActivity by passing the presenter provider to
 * BaseActivityMembersInjector.injectPresenter. create wraps the constructor, and injectMembers
 * defers to injectActivity, which rejects a null instance.
 */
package com.lorrinor.read.ui.download;

import com.x.mvp.base.view.activity.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChapterDownloadActivityMembersInjector implements MembersInjector<ChapterDownloadActivity> {
  private final Provider<ChapterDownloadPresenter> provider;

  public ChapterDownloadActivityMembersInjector( Provider<ChapterDownloadPresenter> provider ) {

    // The assert checks only when the JVM runs with assertions enabled, so otherwise a null
    // provider is stored as is.
    assert provider != null;

    this.provider = provider;
  }

  public static MembersInjector<ChapterDownloadActivity> create( Provider<ChapterDownloadPresenter> provider ) {
    return new ChapterDownloadActivityMembersInjector( provider );
  }

  @Override
  public void injectMembers( ChapterDownloadActivity instance ) {

    injectActivity( instance );
  }

  public void injectActivity( ChapterDownloadActivity instance ) {
    if (instance == null) {

      throw new NullPointerException("Cannot inject members into a null reference");

    }

    BaseActivityMembersInjector.injectPresenter( instance, provider );
  }
}
