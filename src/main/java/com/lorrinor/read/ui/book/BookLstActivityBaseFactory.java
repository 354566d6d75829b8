/*
 * Dagger factory that builds a new BookLstActivityBase on every get() call and runs the held
 * members injector on it before returning, so the instance is injected before any caller receives
 * it.
 */
package com.lorrinor.read.ui.book;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookLstActivityBaseFactory implements Factory<BookLstActivityBase> {
    private final MembersInjector<BookLstActivityBase> provider;

    public BookLstActivityBaseFactory(MembersInjector<BookLstActivityBase> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<BookLstActivityBase> create(MembersInjector<BookLstActivityBase> provider) {
        return new BookLstActivityBaseFactory(provider);
    }

    @Override
    public BookLstActivityBase get() {
        return MembersInjectors.injectMembers(provider, new BookLstActivityBase());
    }
}
