/*
 * Rx success callback that passes the loaded UserInfo to PointPresenter.onUserLoaded, which shows
 * its user field; the private constructor leaves create as the sole factory.
 */
package com.lorrinor.read.ui.user;

import com.x.service.entity.user.UserInfo;

import rx.functions.Action1;

final class PointUserInfoAction implements Action1<UserInfo> {
  private final PointPresenter presenter;

  private PointUserInfoAction(PointPresenter presenter) {  
    this.presenter = presenter;
  }

  public static Action1<UserInfo> create(PointPresenter presenter) {  
    return new PointUserInfoAction(presenter);
  }

  @Override
  public void call(UserInfo userInfo) {  
    this.presenter.onUserLoaded(
        userInfo);
  }

}
