/*
 * RxJava error callback for cache clearing: casts the item to Throwable and passes it to logError,
 * which only hides loading and writes a debug log, with no toast.
 */
package com.lorrinor.read.ui.setup;

final class LogThrowableAction implements rx.functions.Action1 {

  private final SettingPresenter presenter;

  private LogThrowableAction(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(SettingPresenter presenter) {
    return new LogThrowableAction(presenter);
  }

  @Override
  public void call(Object throwable) {
    presenter.logError((Throwable) throwable);
  }
}
