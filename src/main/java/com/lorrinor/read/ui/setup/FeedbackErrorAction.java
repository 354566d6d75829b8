/*
 * Rx error callback. It casts the received object to Throwable and passes it to the presenter's
 * onSubmitError; create() is the only way to build one.
 */
package com.lorrinor.read.ui.setup;

import rx.functions.Action1;

final class FeedbackErrorAction implements Action1 {
  private final FeedbackPresenter presenter;

  private FeedbackErrorAction(FeedbackPresenter presenter) {  
    this.presenter = presenter;
  }

  @Override
  public void call(Object arg) {  
    presenter.onSubmitError((Throwable) arg);
  }

  public static Action1 create(FeedbackPresenter presenter) {  
    return new FeedbackErrorAction(presenter);
  }
}
