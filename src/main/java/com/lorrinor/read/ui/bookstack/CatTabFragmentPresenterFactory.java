/*
 * Supplies CatTabFragmentPresenter instances to Dagger. get delegates to createPresenter, which
 * builds a presenter with the no-argument constructor, runs the stored members injector on it and
 * returns it. Nothing is cached, so each get call yields a new presenter.
 */
package com.lorrinor.read.ui.bookstack;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CatTabFragmentPresenterFactory implements Factory<com.lorrinor.read.ui.bookstack.CatTabFragmentPresenter> {
  private final MembersInjector<com.lorrinor.read.ui.bookstack.CatTabFragmentPresenter>
      membersInjector;

  public CatTabFragmentPresenterFactory(
      MembersInjector<com.lorrinor.read.ui.bookstack.CatTabFragmentPresenter> membersInjector) {
    // The assert is checked only when the JVM runs with assertions enabled; otherwise a null
    // injector is stored as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static Factory<com.lorrinor.read.ui.bookstack.CatTabFragmentPresenter> create(
      MembersInjector<com.lorrinor.read.ui.bookstack.CatTabFragmentPresenter> membersInjector) {
    return new CatTabFragmentPresenterFactory(membersInjector);
  }

  public com.lorrinor.read.ui.bookstack.CatTabFragmentPresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector, new com.lorrinor.read.ui.bookstack.CatTabFragmentPresenter());
  }

  @Override
  public com.lorrinor.read.ui.bookstack.CatTabFragmentPresenter get() {
    return createPresenter();
  }
}
