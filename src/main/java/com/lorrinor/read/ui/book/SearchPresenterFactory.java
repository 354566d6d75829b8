package com.lorrinor.read.ui.book;

public final class SearchPresenterFactory implements a.a.b_2<SearchPresenter>{
  private final a.a_2<SearchPresenter> provider;

  public SearchPresenterFactory(a.a_2<SearchPresenter> provider){
    assert provider != null;
    this.provider = provider;
  }
  public static a.a.b_2<SearchPresenter> create(a.a_2<SearchPresenter> provider){
    return new SearchPresenterFactory(provider);
  }
  /**
   * Unlike the other factories, this takes no service. It builds the presenter with the
   * no-argument constructor on every call.
   */
  public SearchPresenter createPresenter(){
    return a.a.c_2.a(provider,new SearchPresenter());
  }
  @Override
  public SearchPresenter b(){
    return createPresenter();
  }
}
