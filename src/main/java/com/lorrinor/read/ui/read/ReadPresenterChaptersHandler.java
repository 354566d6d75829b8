/*
 * Action1 that takes each ChaptersInfo a subscription emits and forwards it unchanged to
 * ReadPresenter.onChapterInfo, on the presenter it was created with.
 */
package com.lorrinor.read.ui.read;

import com.x.service.entity.ChaptersInfo;

import rx.functions.Action1;

final class ReadPresenterChaptersHandler implements Action1<ChaptersInfo> {
  private final ReadPresenter presenter;

  private ReadPresenterChaptersHandler(ReadPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<ChaptersInfo> create(ReadPresenter presenter) {
    return new ReadPresenterChaptersHandler(presenter);
  }

  @Override public void call(ChaptersInfo chapters) {
    presenter.onChapterInfo(chapters);
  }
}
