/*
 * Injects an InviteActivity by passing it, together with the InvitePresenter provider held since
 * construction, to ActivityInjector.inject; create simply wraps the constructor.
 */
package com.lorrinor.read.ui.user;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InviteActivityMembersInjector implements MembersInjector<InviteActivity> {
  private final Provider<InvitePresenter> presenterProvider;

  public InviteActivityMembersInjector(
      Provider<InvitePresenter> presenterProvider) {  
    // The assert runs only when JVM assertions are enabled, so with them off a null provider is
    // stored without complaint.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InviteActivity> create(
      Provider<InvitePresenter> presenterProvider) {  
    return new InviteActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InviteActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.inject(instance, presenterProvider);
  }
}
