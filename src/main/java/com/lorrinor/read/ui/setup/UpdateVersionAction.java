package com.lorrinor.read.ui.setup;

import com.x.service.entity.Version;

final class UpdateVersionAction implements rx.c.b_2 {

  private final SettingPresenter presenter;

  private UpdateVersionAction(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.c.b_2 create(SettingPresenter presenter) {
    return new UpdateVersionAction(presenter);
  }

  @Override
  public void call(Object version) {
    presenter.handleVersion((Version) version);
  }
}
