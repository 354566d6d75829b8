/*
 * Dagger factory that creates a new BookstackPresenter on each get call and runs its members
 * injector on it before returning it.
 */
package com.lorrinor.read.ui.bookstack;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookstackPresenterFactory implements Factory<BookstackPresenter> {


    private final MembersInjector<BookstackPresenter> membersInjector;

    public BookstackPresenterFactory(MembersInjector<BookstackPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public BookstackPresenter get() {
        // Nothing is cached here, so each get call yields a distinct presenter.
        return MembersInjectors.injectMembers(
                membersInjector, new BookstackPresenter());
    }

    public static Factory<BookstackPresenter> create(MembersInjector<BookstackPresenter> membersInjector) {
        return new BookstackPresenterFactory(membersInjector);
    }
}
