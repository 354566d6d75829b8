/*
 * Fills a MainActivity's injected presenter. It holds a MainPresenter provider, and on
 * injectMembers it hands the activity and that provider to
 * BaseActivity_MembersInjector.injectPresenter.
 */
package com.lorrinor.read.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<MainPresenter> presenterProvider;

    public MainActivity_MembersInjector(Provider<MainPresenter> presenterProvider) {
        // This check only runs when Java assertions are enabled; otherwise a null provider is
        // stored as is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // A null activity fails fast with NullPointerException before anything is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        com.x.mvp.base.view.activity.BaseActivity_MembersInjector.injectPresenter(
                instance, presenterProvider);
    }

    public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider) {
        return new MainActivity_MembersInjector(presenterProvider);
    }
}
