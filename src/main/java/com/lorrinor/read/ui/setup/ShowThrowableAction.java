package com.lorrinor.read.ui.setup;

/**
 * Error callback for the user-triggered version check: casts the item to Throwable and passes it
 * to showErrorToast, which hides loading, shows a toast and logs it.
 */
final class ShowThrowableAction implements rx.functions.Action1 {

  private final SettingPresenter presenter;

  private ShowThrowableAction(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(SettingPresenter presenter) {
    return new ShowThrowableAction(presenter);
  }

  @Override
  public void call(Object throwable) {
    presenter.showErrorToast((Throwable) throwable);
  }
}
