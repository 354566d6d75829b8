/*
 * RxJava Action1 that casts each emitted value to RecommendTypeList and hands it to
 * BookLstFragmentPresenter.handleRecommend; any other value type makes the cast throw
 * ClassCastException.
 */
package com.lorrinor.read.ui.book;

import com.x.service.entity.RecommendTypeList;

import rx.functions.Action1;

final class RecommendTypeCallback implements Action1 {
  private final BookLstFragmentPresenter target;

  private RecommendTypeCallback(BookLstFragmentPresenter target) {
    this.target = target;
  }

  public static Action1 of(BookLstFragmentPresenter target) {

    return new RecommendTypeCallback(target);
  }

  @Override
  public void call(Object value) {
    target.handleRecommend((RecommendTypeList) value);
  }
}
