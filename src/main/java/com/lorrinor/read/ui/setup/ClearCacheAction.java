/*
 * RxJava success callback for cache clearing: casts each emitted item to String and forwards it to
 * onCacheCleared, which hides loading and refreshes the cache size.
 */
package com.lorrinor.read.ui.setup;

final class ClearCacheAction implements rx.functions.Action1 {

  private final SettingPresenter presenter;

  private ClearCacheAction(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(SettingPresenter presenter) {
    return new ClearCacheAction(presenter);
  }

  @Override
  public void call(Object result) {
    presenter.onCacheCleared((String) result);
  }
}
