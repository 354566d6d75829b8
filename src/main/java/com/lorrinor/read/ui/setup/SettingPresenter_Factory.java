/*
 * Builds SettingPresenter for dependency injection: get constructs the presenter with the
 * ApiFacade from the provider, then runs the members injector on it. The static create only wraps
 * the constructor.
 */
package com.lorrinor.read.ui.setup;

import com.x.service.api.ApiFacade;

public final class SettingPresenter_Factory implements dagger.internal.Factory<SettingPresenter> {
  private final dagger.MembersInjector<SettingPresenter> membersInjector;
  private final javax.inject.Provider<ApiFacade> settingModelProvider;

  public SettingPresenter_Factory(
      dagger.MembersInjector<SettingPresenter> membersInjector,
      javax.inject.Provider<ApiFacade> settingModelProvider) {
    // Java assert statements run only when assertions are enabled, so by default a null argument
    // is stored without a check.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert settingModelProvider != null;
    this.settingModelProvider = settingModelProvider;
  }

  @Override
  public SettingPresenter get() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new SettingPresenter(settingModelProvider.get()));
  }

  public static dagger.internal.Factory<SettingPresenter> create(
      dagger.MembersInjector<SettingPresenter> membersInjector,
      javax.inject.Provider<ApiFacade> settingModelProvider) {
    return new SettingPresenter_Factory(membersInjector, settingModelProvider);
  }
}
