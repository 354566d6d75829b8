/*
 * Dagger members injector for BookstackFragment. create wraps a BookstackPresenter provider, and
 * injectMembers rejects a null fragment before passing the fragment and the provider to
 * FragmentViewMembersInjector.injectPresenter.
 */
package com.lorrinor.read.ui.bookstack;

import com.x.mvp.base.view.fragment.FragmentViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookstackFragmentMembersInjector implements MembersInjector<BookstackFragment>{
    private final Provider<BookstackPresenter> presenterProvider;

    public BookstackFragmentMembersInjector(Provider<BookstackPresenter> presenterProvider) {
        // The assert is checked only when JVM assertions are enabled. Without them, a null
        // provider is kept as given.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BookstackFragment> create(
            Provider<BookstackPresenter> presenterProvider) {
        return new BookstackFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BookstackFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        FragmentViewMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
