/*
 * Dagger members injector for BookLstFragment: each call checks the instance and hands it, with
 * the provider of BookLstFragmentPresenter, to FragmentPresenterInjector, which receives the
 * provider rather than an already built presenter.
 */
package com.lorrinor.read.ui.book;

import com.x.mvp.base.view.fragment.FragmentPresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookLstFragmentMembersInjector implements MembersInjector<BookLstFragment> {
    private final Provider<BookLstFragmentPresenter> presenterProvider;

    public BookLstFragmentMembersInjector(Provider<BookLstFragmentPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BookLstFragment> create(Provider<BookLstFragmentPresenter> presenterProvider) {
        return new BookLstFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BookLstFragment instance) {
        // A null fragment is rejected here with a NullPointerException before
        // FragmentPresenterInjector is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        FragmentPresenterInjector.inject(instance, presenterProvider);
    }
}
