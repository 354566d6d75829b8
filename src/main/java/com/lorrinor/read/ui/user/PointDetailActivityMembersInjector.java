/*
 * Injects a PointDetialActivity by passing it and a PointDetailPresenter provider to
 * ActivityInjector.inject; create is a static wrapper around the constructor.
 */
package com.lorrinor.read.ui.user;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PointDetailActivityMembersInjector implements MembersInjector<PointDetialActivity> {
  private final Provider<PointDetailPresenter> presenterProvider;

  public PointDetailActivityMembersInjector(
      Provider<PointDetailPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PointDetialActivity> create(
      Provider<PointDetailPresenter> presenterProvider) {  
    return new PointDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PointDetialActivity instance) {  
    // Null instances are refused with NullPointerException; the null check on the provider at
    // construction is an assert, active only with assertions enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.inject(instance, presenterProvider);
  }
}
