/*
 * Success callback for the silent check started by init: casts each item to Version and passes it
 * to checkVersionSilently, which only records whether the installed build is outdated.
 */
package com.lorrinor.read.ui.setup;

import com.x.service.entity.Version;

final class VersionCheckAction implements rx.functions.Action1 {

  private final SettingPresenter presenter;

  private VersionCheckAction(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(SettingPresenter presenter) {
    return new VersionCheckAction(presenter);
  }

  @Override
  public void call(Object version) {
    presenter.checkVersionSilently((Version) version);
  }
}
