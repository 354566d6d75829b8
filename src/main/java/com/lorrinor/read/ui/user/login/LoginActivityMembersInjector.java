/*
 * Fills a LoginActivity's presenter from a provider of PhoneNumberPresenter, handing the work to
 * the base ActivityView injector.
 */
package com.lorrinor.read.ui.user.login;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<PhoneNumberPresenter> presenterProvider;
  
  public LoginActivityMembersInjector(Provider<PhoneNumberPresenter> presenterProvider)
  {
    // Checked only when assertions are enabled; otherwise a null provider is stored as is.
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
  }
  
  public static MembersInjector<LoginActivity> create(Provider<PhoneNumberPresenter> presenterProvider)
  {
    return new LoginActivityMembersInjector(presenterProvider);
  }
  
  @Override
  public void injectMembers(LoginActivity activity)
  {
    // A null activity fails here at once with an exception.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(activity, this.presenterProvider);
  }
}
