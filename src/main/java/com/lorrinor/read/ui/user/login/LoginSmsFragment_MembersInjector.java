/*
 * Dagger members injector for LoginSmsFragment: it sets the fragment's presenter through the base
 * fragment injector from an SmsLoginPresenter provider; create and the constructor build the same
 * object.
 */
package com.lorrinor.read.ui.user.login;

import com.x.mvp.base.view.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginSmsFragment_MembersInjector implements MembersInjector<LoginSmsFragment> {
  private final Provider<SmsLoginPresenter> presenterProvider;

  public LoginSmsFragment_MembersInjector(Provider<SmsLoginPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginSmsFragment> create(
      Provider<SmsLoginPresenter> presenterProvider) {
    return new LoginSmsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginSmsFragment instance) {
    // Rejects a null target with NullPointerException before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
