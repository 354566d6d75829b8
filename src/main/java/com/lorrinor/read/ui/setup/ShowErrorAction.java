package com.lorrinor.read.ui.setup;

/**
 * Error callback for the silent version check in init: casts the item to Throwable and forwards it
 * to showErrorMessage, which hides loading and shows a toast.
 */
final class ShowErrorAction implements rx.functions.Action1 {

  private final SettingPresenter presenter;

  private ShowErrorAction(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(SettingPresenter presenter) {
    return new ShowErrorAction(presenter);
  }

  @Override
  public void call(Object throwable) {
    presenter.showErrorMessage((Throwable) throwable);
  }
}
