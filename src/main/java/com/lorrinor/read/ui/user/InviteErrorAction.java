/*
 * Rx error callback that passes any Throwable to InvitePresenter.onLoadError; the private
 * constructor leaves create as the only way to build one.
 */
package com.lorrinor.read.ui.user;

import rx.functions.Action1;

final class InviteErrorAction implements Action1<Throwable> {
  private final InvitePresenter presenter;

  private InviteErrorAction(InvitePresenter presenter) {  
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(InvitePresenter presenter) {  
    return new InviteErrorAction(presenter);
  }

  @Override
  public void call(Throwable throwable) {  
    this.presenter.onLoadError(
        throwable);
  }

}
