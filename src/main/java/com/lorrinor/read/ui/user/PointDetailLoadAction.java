/*
 * Rx success callback bound to one page index: it passes that index with the loaded PointLogs to
 * PointDetailPresenter.onPointLogsLoaded.
 */
package com.lorrinor.read.ui.user;

import com.x.service.entity.user.PointLogs;

import rx.functions.Action1;

final class PointDetailLoadAction implements Action1<PointLogs> {
  private final PointDetailPresenter presenter;

  /**
   * Fixed at creation; page 0 replaces the shown list, and other pages append.
   */
  private final int page;

  private PointDetailLoadAction(PointDetailPresenter presenter, int page) {  
    this.presenter = presenter;
    this.page = page;
  }

  public static Action1<PointLogs> create(PointDetailPresenter presenter, int page) {  
    return new PointDetailLoadAction(presenter, page);
  }

  @Override
  public void call(PointLogs pointLogs) {  
    this.presenter.onPointLogsLoaded(
        page, pointLogs);
  }

}
