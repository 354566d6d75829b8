/*
 * Success callback for the user-triggered version check: casts each emitted item to Version and
 * passes it to handleVersion, which may open the update dialog when the installed build is older.
 */
package com.lorrinor.read.ui.setup;

import com.x.service.entity.Version;

final class UpdateVersionAction implements rx.functions.Action1 {

  private final SettingPresenter presenter;

  private UpdateVersionAction(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(SettingPresenter presenter) {
    return new UpdateVersionAction(presenter);
  }

  @Override
  public void call(Object version) {
    presenter.handleVersion((Version) version);
  }
}
