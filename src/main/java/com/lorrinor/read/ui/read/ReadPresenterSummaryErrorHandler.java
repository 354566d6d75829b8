/*
 * Shared, stateless error callback that passes each throwable to the static
 * ReadFeedbackListener.ignoreReportError, so one instance serves every subscription.
 */
package com.lorrinor.read.ui.read;

import rx.functions.Action1;

final class ReadPresenterSummaryErrorHandler implements Action1<Throwable> {
  private static final ReadPresenterSummaryErrorHandler INSTANCE =
      new ReadPresenterSummaryErrorHandler();

  private ReadPresenterSummaryErrorHandler() {
  }

  public static Action1<Throwable> instance() {
    return INSTANCE;
  }

  @Override public void call(Throwable throwable) {
    ReadFeedbackListener.ignoreReportError(throwable);
  }
}
