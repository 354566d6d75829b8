package com.lorrinor.read.ui.setup;

import com.x.service.api.ApiFacade;

public final class SettingPresenter_Factory implements a.a.b_2 {
  private final a.a_2<SettingPresenter> membersInjector;
  private final javax.a.a_2<ApiFacade> settingModelProvider;

  public SettingPresenter_Factory(
      a.a_2<SettingPresenter> membersInjector,
      javax.a.a_2<ApiFacade> settingModelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert settingModelProvider != null;
    this.settingModelProvider = settingModelProvider;
  }

  public SettingPresenter get() {
    return a.a.c_2.a(
        membersInjector, new SettingPresenter(settingModelProvider.b()));
  }

  @Override
  public Object b() {
    return get();
  }

  public static a.a.b_2<SettingPresenter> create(
      a.a_2<SettingPresenter> membersInjector,
      javax.a.a_2<ApiFacade> settingModelProvider) {
    return new SettingPresenter_Factory(membersInjector, settingModelProvider);
  }
}
