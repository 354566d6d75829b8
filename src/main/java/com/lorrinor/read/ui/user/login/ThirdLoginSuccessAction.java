/*
 * Rx success callback for the third-party login request. It keeps the ChapterInfo built from the
 * platform profile, so handleLoginInfo receives both that info and the server's UserInfo and can
 * pass the original login info on when userInfo.bind is false.
 */
package com.lorrinor.read.ui.user.login;

import com.x.service.entity.user.UserInfo;
import com.lorrinor.read.manager.EventPoster.IndexEvent;

import rx.functions.Action1;

final class ThirdLoginSuccessAction implements Action1<UserInfo> {
  private final LoginPresenter presenter;
  private final IndexEvent.ChapterInfo loginInfo;

  private ThirdLoginSuccessAction(LoginPresenter presenter,
      IndexEvent.ChapterInfo loginInfo) {
    this.presenter = presenter;
    this.loginInfo = loginInfo;
  }

  public static Action1<UserInfo> create(LoginPresenter presenter,
      IndexEvent.ChapterInfo loginInfo) {
    return new ThirdLoginSuccessAction(presenter, loginInfo);
  }

  @Override
  public void call(UserInfo baseUser) {
    presenter.handleLoginInfo(loginInfo, baseUser);
  }
}
