/*
 * Success callback bound to one ReadFeedbackListener. Each Base response it receives goes to that
 * listener's showThanks method, and create() builds a new handler for each listener.
 */
package com.lorrinor.read.ui.read;

import com.x.service.entity.Base;

import rx.functions.Action1;

final class ReadPresenterSummaryHandler implements Action1<Base> {
  private final ReadFeedbackListener presenter;

  private ReadPresenterSummaryHandler(ReadFeedbackListener presenter) {
    this.presenter = presenter;
  }

  public static Action1<Base> create(ReadFeedbackListener presenter) {
    return new ReadPresenterSummaryHandler(presenter);
  }

  @Override public void call(Base base) {
    presenter.showThanks(base);
  }
}
