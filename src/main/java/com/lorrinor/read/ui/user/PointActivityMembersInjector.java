/*
 * Injects a PointActivity by passing it and the PointPresenter provider to
 * ActivityInjector.inject; create wraps the constructor.
 */
package com.lorrinor.read.ui.user;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PointActivityMembersInjector implements MembersInjector<PointActivity> {
  private final Provider<PointPresenter> presenterProvider;

  public PointActivityMembersInjector(
      Provider<PointPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PointActivity> create(
      Provider<PointPresenter> presenterProvider) {  
    return new PointActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PointActivity instance) {  
    // A null activity fails fast with NullPointerException before ActivityInjector sees it; the
    // provider itself is guarded only by an assert.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.inject(instance, presenterProvider);
  }
}
