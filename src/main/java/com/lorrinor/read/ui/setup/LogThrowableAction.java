package com.lorrinor.read.ui.setup;

final class LogThrowableAction implements rx.c.b_2 {

  private final SettingPresenter presenter;

  private LogThrowableAction(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.c.b_2 create(SettingPresenter presenter) {
    return new LogThrowableAction(presenter);
  }

  @Override
  public void call(Object throwable) {
    presenter.logError((Throwable) throwable);
  }
}
