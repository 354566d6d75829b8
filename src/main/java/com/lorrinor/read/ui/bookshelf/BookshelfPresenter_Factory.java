/*
 * Builds BookshelfPresenter instances. Each get() takes an ApiFacade from serviceProvider,
 * constructs a new presenter with it, and runs it through membersInjector before returning it.
 * create is the static entry that pairs the two dependencies.
 */
package com.lorrinor.read.ui.bookshelf;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BookshelfPresenter_Factory implements Factory<BookshelfPresenter> {
    private final MembersInjector<BookshelfPresenter> membersInjector;
    private final Provider<ApiFacade> serviceProvider;

    public BookshelfPresenter_Factory(MembersInjector<BookshelfPresenter> membersInjector,
                                      Provider<ApiFacade> serviceProvider) {
        this.membersInjector = membersInjector;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public BookshelfPresenter get() {
        // Nothing is cached here: every call constructs a fresh presenter and asks serviceProvider
        // again.
        return MembersInjectors.injectMembers(membersInjector, new BookshelfPresenter(serviceProvider.get()));
    }

    public static Factory<BookshelfPresenter> create(MembersInjector<BookshelfPresenter> membersInjector,
                                                    Provider<ApiFacade> serviceProvider) {
        return new BookshelfPresenter_Factory(membersInjector, serviceProvider);
    }
}
