/*
 * Injects a ChapterFragmentPresenter into a ChapterFragment by passing the presenter provider to
 * BaseFragmentInjector.injectPresenter. create() is the static factory that wraps a provider in a
 * new injector.
 */
package com.lorrinor.read.ui.read;

import com.x.mvp.base.view.fragment.BaseFragmentInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChapterFragmentInjector implements MembersInjector<ChapterFragment> {  private final Provider<ChapterFragmentPresenter> presenterProvider;

  public ChapterFragmentInjector(
      Provider<ChapterFragmentPresenter> presenterProvider) {    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  }

  @Override
  public void injectMembers(ChapterFragment instance) {
    // A null fragment fails at once with a NullPointerException instead of reaching the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentInjector.injectPresenter(instance, presenterProvider);
  }

  public static MembersInjector<ChapterFragment> create(
      Provider<ChapterFragmentPresenter> presenterProvider) {
    return new ChapterFragmentInjector(presenterProvider);
  }
}
