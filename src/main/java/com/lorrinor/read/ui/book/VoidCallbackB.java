/*
 * RxJava Action0 that calls finishRefresh on the given BookLstFragmentPresenter when invoked; it
 * is created only through the static of factory.
 */
package com.lorrinor.read.ui.book;

import rx.functions.Action0;

final class VoidCallbackB implements Action0 {
  private final BookLstFragmentPresenter target;

  private VoidCallbackB(BookLstFragmentPresenter target) {
    this.target = target;
  }

  public static Action0 of(BookLstFragmentPresenter target) {

    return new VoidCallbackB(target);
  }

  @Override
  public void call() {
    target.finishRefresh();
  }
}
