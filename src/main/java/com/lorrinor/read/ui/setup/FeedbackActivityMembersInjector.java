/*
 * Dagger members injector for the feedback screen. create() wraps a presenter provider, and
 * injectMembers() casts the object and passes it, with that provider, to
 * ActivityViewInjector.inject.
 */
package com.lorrinor.read.ui.setup;

import com.x.mvp.base.view.activity.ActivityViewInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivityMembersInjector implements MembersInjector {
  private final Provider<FeedbackPresenter> presenterProvider;

  public FeedbackActivityMembersInjector(Provider<FeedbackPresenter> presenterProvider) {
    // The assert runs only when the JVM has assertions enabled, so a null provider can otherwise
    // go unnoticed until injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Any object that is not a FeedbackActivity fails here with ClassCastException.
    injectActivity((FeedbackActivity) instance);
  }

  public void injectActivity(FeedbackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    ActivityViewInjector.inject(instance, presenterProvider);
  }

  public static MembersInjector<FeedbackActivity> create(Provider<FeedbackPresenter> presenterProvider) {
    return new FeedbackActivityMembersInjector(presenterProvider);
  }
}
