/*
 * Fills a ShelfEditFragment's presenter from a ShelfEditPresenter provider through the
 * activity-side PresenterInjector, since the screen is an Activity. create wraps the provider for
 * the caller.
 */
package com.lorrinor.read.ui.bookshelf;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShelfEditFragment_MembersInjector implements MembersInjector<ShelfEditFragment> {
    private final Provider<ShelfEditPresenter> presenterProvider;

    public ShelfEditFragment_MembersInjector(Provider<ShelfEditPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ShelfEditFragment> create(Provider<ShelfEditPresenter> presenterProvider) {
        return new ShelfEditFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ShelfEditFragment instance) {
        // A null screen is refused with a NullPointerException before injectPresenter is reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        com.x.mvp.base.view.activity.PresenterInjector.injectPresenter(instance, presenterProvider);
    }
}
