/*
 * Injects a ChaptersPresenter into a ChaptersActivity by passing the presenter provider to
 * BaseActivityInjector.injectPresenter. create() is the static factory that wraps a provider in a
 * new injector.
 */
package com.lorrinor.read.ui.read;

import com.x.mvp.base.view.activity.BaseActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChaptersActivityInjector implements MembersInjector<ChaptersActivity> {  private final Provider<ChaptersPresenter> presenterProvider;

  public ChaptersActivityInjector(
      Provider<ChaptersPresenter> presenterProvider) {    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  }

  @Override
  public void injectMembers(ChaptersActivity instance) {
    // A null activity fails at once with a NullPointerException instead of reaching the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityInjector.injectPresenter(instance, presenterProvider);
  }

  public static MembersInjector<ChaptersActivity> create(
      Provider<ChaptersPresenter> presenterProvider) {
    return new ChaptersActivityInjector(presenterProvider);
  }
}
