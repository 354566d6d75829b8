/*
 * Injects a LoginBindPhoneFragment's presenter for Dagger by delegating to the base fragment
 * injector with the stored presenter provider; create and the constructor build the same object.
 */
package com.lorrinor.read.ui.user.login;

import com.x.mvp.base.view.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginBindPhoneFragment_MembersInjector
    implements MembersInjector<LoginBindPhoneFragment> {
  private final Provider<LoginBindPhonePresenter> presenterProvider;

  public LoginBindPhoneFragment_MembersInjector(Provider<LoginBindPhonePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginBindPhoneFragment> create(
      Provider<LoginBindPhonePresenter> presenterProvider) {
    return new LoginBindPhoneFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginBindPhoneFragment instance) {
    // A null target fails at once with NullPointerException instead of inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
