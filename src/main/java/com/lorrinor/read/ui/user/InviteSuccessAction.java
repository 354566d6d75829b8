/*
 * Rx success callback that delivers the loaded Invites to InvitePresenter.onInvitesLoaded, which
 * hides loading and shows them; build it through create, since the constructor is private.
 */
package com.lorrinor.read.ui.user;

import com.x.service.entity.user.Invites;

import rx.functions.Action1;

final class InviteSuccessAction implements Action1<Invites> {
  private final InvitePresenter presenter;

  private InviteSuccessAction(InvitePresenter presenter) {  
    this.presenter = presenter;
  }

  public static Action1<Invites> create(InvitePresenter presenter) {  
    return new InviteSuccessAction(presenter);
  }

  @Override
  public void call(Invites invites) {  
    this.presenter.onInvitesLoaded(
        invites);
  }

}
