/*
 * Dagger factory that builds a ShelfEditPresenter. get constructs one with an ApiFacade taken from
 * the provider, then runs the members injector on it. Each get call therefore yields a new, fully
 * injected instance.
 */
package com.lorrinor.read.ui.bookshelf;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShelfEditPresenterFactory implements Factory<ShelfEditPresenter> {
    private final MembersInjector<ShelfEditPresenter>
            membersInjector;
    private final Provider<ApiFacade> serviceProvider;

    public ShelfEditPresenterFactory(MembersInjector<ShelfEditPresenter> membersInjector,
                                     Provider<ApiFacade> serviceProvider) {
        // These null checks run only when JVM assertions are enabled; otherwise a null argument is
        // stored and fails later, in get.
        assert membersInjector !=
                null;
        this.membersInjector = membersInjector;
        assert
                serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static Factory<ShelfEditPresenter> create(MembersInjector<ShelfEditPresenter>
                                                         membersInjector,
                                                 Provider<ApiFacade> serviceProvider) {
        return new ShelfEditPresenterFactory(membersInjector, serviceProvider);
    }

    @Override
    public ShelfEditPresenter get() {
        // Constructor injection comes first and field injection second, so injected members are
        // set on an object that already holds its ApiFacade.
        return MembersInjectors.injectMembers(membersInjector, new ShelfEditPresenter(serviceProvider.get()));
    }
}
