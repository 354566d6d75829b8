/*
 * Injects a DownloadActivity: injectMembers defers to injectActivity, which throws
 * NullPointerException for a null instance and otherwise passes the DownloadPresenter provider to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.lorrinor.read.ui.download;

import com.x.mvp.base.view.activity.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadActivityMembersInjector implements MembersInjector<DownloadActivity> {
  private final Provider<DownloadPresenter> provider;

  public DownloadActivityMembersInjector( Provider<DownloadPresenter> provider ) {

    // Checked only when assertions are enabled; create is the static route to this constructor.
    assert provider != null;

    this.provider = provider;
  }

  public static MembersInjector<DownloadActivity> create( Provider<DownloadPresenter> provider ) {
    return new DownloadActivityMembersInjector( provider );
  }

  @Override
  public void injectMembers( DownloadActivity instance ) {

    injectActivity( instance );
  }

  public void injectActivity( DownloadActivity instance ) {
    if (instance == null) {

      throw new NullPointerException("Cannot inject members into a null reference");

    }

    BaseActivityMembersInjector.injectPresenter( instance, provider );
  }
}
