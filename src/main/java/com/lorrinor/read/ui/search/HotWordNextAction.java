/*
 * Success callback for the hot-word request, tied to one presenter. It casts each value to HotWord
 * and routes it through dispatchShowHotWords, which caches the words and displays them.
 */
package com.lorrinor.read.ui.search;

import com.x.service.entity.HotWord;

import rx.functions.Action1;

final class HotWordNextAction implements Action1 {
  private final HotwordPresenter presenter;

  private HotWordNextAction(HotwordPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(HotwordPresenter presenter) {
    return new HotWordNextAction(presenter);
  }

  @Override
  public void call(Object object) {
    HotwordPresenter.dispatchShowHotWords(presenter, (HotWord) object);
  }
}
