/*
 * Gives a BillFragment its presenter through Dagger. The provider supplies a BookstackPresenter,
 * the same presenter type BookstackFragmentMembersInjector uses, and injectMembers hands fragment
 * and provider to FragmentViewMembersInjector.injectPresenter.
 */
package com.lorrinor.read.ui.bookstack;

import com.x.mvp.base.view.fragment.FragmentViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillFragmentMembersInjector implements MembersInjector<BillFragment>{
    private final Provider<BookstackPresenter> presenterProvider;

    public BillFragmentMembersInjector(Provider<BookstackPresenter> presenterProvider) {
        // The assert is checked only when JVM assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BillFragment> create(
            Provider<BookstackPresenter> presenterProvider) {
        return new BillFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BillFragment instance) {
        // A null fragment fails fast with an explicit NullPointerException before the provider is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        FragmentViewMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
