/*
 * Adapts an RxJava success callback for logout to the settings presenter: each item is cast to
 * Base and passed to showBaseState, which refreshes the logout button.
 */
package com.lorrinor.read.ui.setup;

import com.x.service.entity.Base;

final class BaseResultAction implements rx.functions.Action1 {

  private final SettingPresenter presenter;

  private BaseResultAction(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(SettingPresenter presenter) {
    return new BaseResultAction(presenter);
  }

  @Override
  public void call(Object base) {
    presenter.showBaseState((Base) base);
  }
}
