/*
 * Builds MainPresenter instances for dependency injection. Each get call asks the provider for an
 * ApiFacade, constructs a new presenter with it, then runs the members injector on it before
 * returning it.
 */
package com.lorrinor.read.ui.main;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final MembersInjector<MainPresenter> membersInjector;

    private final Provider<ApiFacade> serviceProvider;

    public MainPresenter_Factory(
            MembersInjector<MainPresenter> membersInjector,
            Provider<ApiFacade> serviceProvider) {
        // These asserts only run when Java assertions are enabled; otherwise a null argument is
        // stored and fails later in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public MainPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new MainPresenter(serviceProvider.get()));
    }

    public static Factory<MainPresenter> create(
            MembersInjector<MainPresenter> membersInjector,
            Provider<ApiFacade> serviceProvider) {
        return new MainPresenter_Factory(membersInjector, serviceProvider);
    }
}
