/*
 * Dagger factory that builds a new BillActivityPresenter on each get call and runs the members
 * injector on it before returning it.
 */
package com.lorrinor.read.ui.bookstack;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BillActivityPresenterFactory implements Factory<BillActivityPresenter> {
    private final MembersInjector<BillActivityPresenter> membersInjector;

    public BillActivityPresenterFactory(MembersInjector<BillActivityPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public BillActivityPresenter get() {
        // injectMembers applies the injector to the fresh instance and returns that same instance.
        // No presenter is cached here, so two get calls give two different presenters.
        return MembersInjectors.injectMembers(
                membersInjector, new BillActivityPresenter());
    }

    public static Factory<BillActivityPresenter> create(MembersInjector<BillActivityPresenter> membersInjector) {
        return new BillActivityPresenterFactory(membersInjector);
    }
}
