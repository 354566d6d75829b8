package com.lorrinor.read.ui.setup;

final class ShowErrorAction implements rx.c.b_2 {

  private final SettingPresenter presenter;

  private ShowErrorAction(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.c.b_2 create(SettingPresenter presenter) {
    return new ShowErrorAction(presenter);
  }

  @Override
  public void call(Object throwable) {
    presenter.showErrorMessage((Throwable) throwable);
  }
}
