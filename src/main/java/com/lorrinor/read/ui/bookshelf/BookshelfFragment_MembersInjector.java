/*
 * Fills a BookshelfFragment's presenter from a BookshelfPresenter provider. create wraps the
 * provider, and injectMembers hands the fragment and the provider to
 * FragmentPresenterInjector.injectPresenter.
 */
package com.lorrinor.read.ui.bookshelf;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookshelfFragment_MembersInjector implements MembersInjector<BookshelfFragment> {
    private final Provider<BookshelfPresenter> presenterProvider;

    public BookshelfFragment_MembersInjector(Provider<BookshelfPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BookshelfFragment> create(Provider<BookshelfPresenter> presenterProvider) {
        return new BookshelfFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BookshelfFragment instance) {
        // A null fragment is refused with a NullPointerException, so injectPresenter is never
        // reached for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        com.x.mvp.base.view.fragment.FragmentPresenterInjector.injectPresenter(instance, presenterProvider);
    }
}
