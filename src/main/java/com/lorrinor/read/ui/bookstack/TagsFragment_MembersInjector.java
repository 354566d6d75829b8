/*
 * Dagger members injector for TagsFragment. injectMembers delegates to injectFragment, which
 * rejects a null fragment and otherwise passes the fragment and the stored TagsPresenter provider
 * to FragmentPresenterInjector.injectPresenter.
 */
package com.lorrinor.read.ui.bookstack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TagsFragment_MembersInjector implements MembersInjector<TagsFragment> {
  private final Provider<TagsPresenter> presenterProvider;

  public TagsFragment_MembersInjector(Provider<TagsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TagsFragment> create(
      Provider<TagsPresenter> presenterProvider) {
    return new TagsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TagsFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(TagsFragment instance) {
    // Thrown before the provider is used, so a null target never reaches injectPresenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.x.mvp.base.view.fragment.FragmentPresenterInjector.injectPresenter(instance, presenterProvider);
  }
}
