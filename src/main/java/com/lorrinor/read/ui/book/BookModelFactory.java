/*
 * Dagger factory for BookLstFragmentPresenter. get does nothing but call provide, so both entry
 * points behave the same. Nothing is cached, so each caller receives a distinct presenter. The
 * static createModel only calls the constructor with the injector and the ApiFacade provider.
 */
package com.lorrinor.read.ui.book;

import com.x.service.api.ApiFacade;

/**
 * Builds a new BookLstFragmentPresenter on every call from the ApiFacade provider. It passes that
 * instance, with the members injector, to MembersInjectors.injectMembers and returns the result.
 */
public final class BookModelFactory implements dagger.internal.Factory<BookLstFragmentPresenter> {

    private final dagger.MembersInjector<BookLstFragmentPresenter> membersInjector;
    private final javax.inject.Provider<ApiFacade> serviceProvider;

    public BookModelFactory(dagger.MembersInjector<BookLstFragmentPresenter> membersInjector, javax.inject.Provider<ApiFacade> serviceProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null argument is
        // stored here and fails later, when provide dereferences it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static dagger.internal.Factory<BookLstFragmentPresenter> createModel(dagger.MembersInjector<BookLstFragmentPresenter> membersInjector, javax.inject.Provider<ApiFacade> serviceProvider) {
        return new BookModelFactory(membersInjector, serviceProvider);
    }

    public BookLstFragmentPresenter provide() {
        // serviceProvider.get() is called on every provide, so each presenter takes whatever
        // ApiFacade the provider returns at that moment.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new BookLstFragmentPresenter(serviceProvider.get()));
    }

    @Override
    public BookLstFragmentPresenter get() {
        return provide();
    }

}
