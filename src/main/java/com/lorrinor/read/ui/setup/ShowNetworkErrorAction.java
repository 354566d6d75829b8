package com.lorrinor.read.ui.setup;

/**
 * Error callback for logout: casts the item to Throwable and forwards it to handleNetworkError,
 * which shows a toast only for API errors or when no network is available.
 */
final class ShowNetworkErrorAction implements rx.functions.Action1 {

  private final SettingPresenter presenter;

  private ShowNetworkErrorAction(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(SettingPresenter presenter) {
    return new ShowNetworkErrorAction(presenter);
  }

  @Override
  public void call(Object throwable) {
    presenter.handleNetworkError((Throwable) throwable);
  }
}
