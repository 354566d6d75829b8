/*
 * Error callback for the hot-word request, tied to one presenter. It casts the error to Throwable
 * and routes it through dispatchHotWordsError, so the presenter ends the loading state.
 */
package com.lorrinor.read.ui.search;

import rx.functions.Action1;

final class HotWordErrorAction implements Action1 {
  private final HotwordPresenter presenter;

  private HotWordErrorAction(HotwordPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(HotwordPresenter presenter) {
    return new HotWordErrorAction(presenter);
  }

  @Override
  public void call(Object object) {
    HotwordPresenter.dispatchHotWordsError(presenter, (Throwable) object);
  }
}
