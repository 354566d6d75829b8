/*
 * Shared, stateless completion callback whose call() runs the static
 * ReadFeedbackListener.ignoreCompletion, so one instance serves every subscription.
 */
package com.lorrinor.read.ui.read;

import rx.functions.Action0;

final class ReadPresenterSummaryAction implements Action0 {
  private static final ReadPresenterSummaryAction INSTANCE = new ReadPresenterSummaryAction();

  private ReadPresenterSummaryAction() {
  }

  public static Action0 instance() {
    return INSTANCE;
  }

  @Override public void call() {
    ReadFeedbackListener.ignoreCompletion();
  }
}
