/*
 * Dagger members injector for BookLstActivity that passes each instance, together with a provider
 * of BookLstActivityBase, to ActivityInjector; the static create method is the entry point for
 * building it.
 */
package com.lorrinor.read.ui.book;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookLstActivityMembersInjector implements MembersInjector<BookLstActivity> {
    private final Provider<BookLstActivityBase> baseProvider;

    public BookLstActivityMembersInjector(Provider<BookLstActivityBase> baseProvider) {
        assert baseProvider != null;
        this.baseProvider = baseProvider;
    }

    public static MembersInjector<BookLstActivity> create(Provider<BookLstActivityBase> baseProvider) {
        return new BookLstActivityMembersInjector(baseProvider);
    }

    @Override
    public void injectMembers(BookLstActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The null check above makes a null instance fail with a NullPointerException before
        // ActivityInjector is reached.
        ActivityInjector.inject(instance, baseProvider);
    }
}
