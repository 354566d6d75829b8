/*
 * Injects a BookEndPresenter into a BookEndActivity by handing the presenter provider to
 * BaseActivityInjector.injectPresenter. create() is the static factory that wraps a provider in a
 * new injector.
 */
package com.lorrinor.read.ui.read;

import com.x.mvp.base.view.activity.BaseActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BookEndActivityInjector implements MembersInjector<BookEndActivity> {  private final Provider<BookEndPresenter> presenterProvider;

  public BookEndActivityInjector(
      Provider<BookEndPresenter> presenterProvider) {    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  }

  @Override
  public void injectMembers(BookEndActivity instance) {
    // A null target fails at once with a NullPointerException instead of reaching the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityInjector.injectPresenter(instance, presenterProvider);
  }

  public static MembersInjector<BookEndActivity> create(
      Provider<BookEndPresenter> presenterProvider) {
    return new BookEndActivityInjector(presenterProvider);
  }
}
