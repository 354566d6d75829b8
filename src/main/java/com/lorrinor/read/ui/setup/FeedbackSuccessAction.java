/*
 * Rx success callback. It casts the received object to Base and passes it to the presenter's
 * onSubmitSuccess; create() is the only way to build one.
 */
package com.lorrinor.read.ui.setup;

import com.x.service.entity.Base;

import rx.functions.Action1;

final class FeedbackSuccessAction implements Action1 {
  private final FeedbackPresenter presenter;

  private FeedbackSuccessAction(FeedbackPresenter presenter) {  
    this.presenter = presenter;
  }

  @Override
  public void call(Object arg) {  
    presenter.onSubmitSuccess((Base) arg);
  }

  public static Action1 create(FeedbackPresenter presenter) {  
    return new FeedbackSuccessAction(presenter);
  }
}
