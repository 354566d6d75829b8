/*
 * Supplies CatTabActivityPresenter instances to Dagger. get delegates to createPresenter, which
 * builds a presenter with the no-argument constructor, runs the stored members injector on it and
 * returns it. Nothing is cached, so each get call yields a new presenter.
 */
package com.lorrinor.read.ui.bookstack;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CatTabActivityPresenterFactory implements Factory<com.lorrinor.read.ui.bookstack.CatTabActivityPresenter> {
  private final MembersInjector<com.lorrinor.read.ui.bookstack.CatTabActivityPresenter>
      membersInjector;

  public CatTabActivityPresenterFactory(
      MembersInjector<com.lorrinor.read.ui.bookstack.CatTabActivityPresenter> membersInjector) {
    // The assert is checked only when the JVM runs with assertions enabled; otherwise a null
    // injector is stored as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static Factory<com.lorrinor.read.ui.bookstack.CatTabActivityPresenter> create(
      MembersInjector<com.lorrinor.read.ui.bookstack.CatTabActivityPresenter> membersInjector) {
    return new CatTabActivityPresenterFactory(membersInjector);
  }

  public com.lorrinor.read.ui.bookstack.CatTabActivityPresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector, new com.lorrinor.read.ui.bookstack.CatTabActivityPresenter());
  }

  @Override
  public com.lorrinor.read.ui.bookstack.CatTabActivityPresenter get() {
    return createPresenter();
  }
}
