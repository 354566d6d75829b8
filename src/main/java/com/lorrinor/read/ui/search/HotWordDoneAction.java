/*
 * Stateless completion callback, shared by every request, for the hot-word request. It forwards
 * completion to HotwordPresenter.onHotWordsDone.
 */
package com.lorrinor.read.ui.search;

import rx.functions.Action0;

final class HotWordDoneAction implements Action0 {
  private static final HotWordDoneAction INSTANCE = new HotWordDoneAction();

  private HotWordDoneAction() {
  }

  public static Action0 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call() {
    HotwordPresenter.onHotWordsDone();
  }
}
