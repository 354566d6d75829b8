/*
 * Dagger members injector for BookDetialActivity: it keeps a provider of BookDetialPresenter and,
 * when injectMembers is called with an activity, passes that activity and the provider to
 * ActivityViewMembersInjector.inject.
 */
package com.lorrinor.read.ui.book;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookDetialActivityMembersInjector implements MembersInjector<BookDetialActivity> {
  private final Provider<BookDetialPresenter> presenterProvider;

  public BookDetialActivityMembersInjector(Provider<BookDetialPresenter> presenterProvider) {
    // The assert runs only when Java assertions are enabled, so otherwise a null provider is
    // stored without any check.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookDetialActivity> create(
      Provider<BookDetialPresenter> presenterProvider) {
    return new BookDetialActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookDetialActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.inject(instance, presenterProvider);
  }
}
