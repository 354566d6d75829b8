/*
 * RxJava Action0 that calls finishLoadMore on the given BookLstFragmentPresenter each time it
 * runs; the constructor is private, so instances come from of.
 */
package com.lorrinor.read.ui.book;

import rx.functions.Action0;

final class VoidCallbackA implements Action0 {
  private final BookLstFragmentPresenter target;

  private VoidCallbackA(BookLstFragmentPresenter target) {
    this.target = target;
  }

  public static Action0 of(BookLstFragmentPresenter target) {

    return new VoidCallbackA(target);
  }

  @Override
  public void call() {
    target.finishLoadMore();
  }
}
