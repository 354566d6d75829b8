/*
 * Dagger factory for BookDetialPresenter: each get() asks serviceProvider for an ApiFacade, builds
 * a new presenter with it through the constructor, then runs the members injector on that
 * presenter before returning it.
 */
package com.lorrinor.read.ui.book;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BookLstPresenterProvider implements Factory<BookDetialPresenter> {
    private final MembersInjector<BookDetialPresenter> presenterProvider;

    private final Provider<ApiFacade> serviceProvider;

    public BookLstPresenterProvider(MembersInjector<BookDetialPresenter> presenterProvider,
            Provider<ApiFacade> serviceProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static Factory<BookDetialPresenter> create(MembersInjector<BookDetialPresenter> presenterProvider,
            Provider<ApiFacade> serviceProvider) {
        return new BookLstPresenterProvider(presenterProvider, serviceProvider);
    }

    @Override
    public BookDetialPresenter get() {
        // Constructor injection happens first, so the service is set before member injection runs;
        // two calls yield two separate presenters.
        return MembersInjectors.injectMembers(presenterProvider, new BookDetialPresenter(serviceProvider.get()));
    }
}
