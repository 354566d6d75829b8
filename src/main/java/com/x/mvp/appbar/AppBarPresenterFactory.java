/*
 * Dagger factory that creates a new AppBarPresenter on each get and runs the given members
 * injector on it before returning it. The static create builds the factory from that injector.
 */
package com.x.mvp.appbar;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppBarPresenterFactory implements Factory<AppBarPresenter> {
    private final MembersInjector<AppBarPresenter> membersInjector;

    public AppBarPresenterFactory(MembersInjector<AppBarPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public AppBarPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new AppBarPresenter());
    }

    public static Factory<AppBarPresenter> create(MembersInjector<AppBarPresenter> membersInjector) {
        return new AppBarPresenterFactory(membersInjector);
    }
}
