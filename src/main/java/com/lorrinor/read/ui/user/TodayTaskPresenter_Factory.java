/*
 * Dagger factory that builds a new TodayTaskPresenter on each get(). It takes an ApiFacade from
 * its provider and passes it to the constructor. It then runs the members injector on the new
 * instance and returns that instance. Nothing is cached, so every call yields a separate
 * presenter.
 */
package com.lorrinor.read.ui.user;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TodayTaskPresenter_Factory implements Factory<TodayTaskPresenter> {
    private final MembersInjector<TodayTaskPresenter> presenterMembersInjector;
    private final Provider<ApiFacade> userServiceProvider;

    public TodayTaskPresenter_Factory(MembersInjector<TodayTaskPresenter> presenterMembersInjector, Provider<ApiFacade> userServiceProvider) {
        // These asserts run only when assertions are enabled; otherwise null dependencies are
        // stored as given.
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert userServiceProvider != null;
        this.userServiceProvider = userServiceProvider;
    }

    public static Factory<TodayTaskPresenter> create(MembersInjector<TodayTaskPresenter> presenterMembersInjector, Provider<ApiFacade> userServiceProvider) {
        return new TodayTaskPresenter_Factory(presenterMembersInjector, userServiceProvider);
    }

    public TodayTaskPresenter newPresenter() {
        return MembersInjectors.injectMembers(presenterMembersInjector, new TodayTaskPresenter(userServiceProvider.get()));
    }

    @Override
    public TodayTaskPresenter get() {
        return newPresenter();
    }
}
