/*
 * Puts a CatPresenter into a CatActivity. injectMembers only delegates to injectActivity, which
 * checks the activity and then hands it, with the presenter provider, to
 * PresenterInjector.injectPresenter.
 */
package com.lorrinor.read.ui.book;

import com.x.mvp.base.view.activity.PresenterInjector;

public final class CatActivity_MembersInjector implements dagger.MembersInjector<CatActivity> {
    private final javax.inject.Provider<CatPresenter> presenterProvider;

    public CatActivity_MembersInjector(javax.inject.Provider<CatPresenter> presenterProvider) {
        // The assert is checked only with assertions enabled, so a null provider can otherwise be
        // stored.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<CatActivity> create(javax.inject.Provider<CatPresenter> presenterProvider) {
        return new CatActivity_MembersInjector(presenterProvider);
    }

    public void injectActivity(CatActivity instance) {
        // Fails fast with NullPointerException, so PresenterInjector never receives a null
        // activity.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        PresenterInjector.injectPresenter(instance, presenterProvider);
    }

    @Override
    public void injectMembers(CatActivity instance) {
        injectActivity(instance);
    }
}
