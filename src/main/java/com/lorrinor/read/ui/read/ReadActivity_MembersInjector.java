/*
 * Dagger member injector for ReadActivity: inject throws on a null activity, otherwise hands the
 * activity and the ReadPresenter provider to BaseActivity_MembersInjector.injectPresenter.
 */
package com.lorrinor.read.ui.read;

import com.x.mvp.base.view.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReadActivity_MembersInjector implements MembersInjector {
    private final Provider<ReadPresenter> presenterProvider;

    public ReadActivity_MembersInjector(Provider<ReadPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Factory that only wraps the provider; each call returns a new injector.
     */
    public static MembersInjector<ReadActivity> create(Provider<ReadPresenter> presenterProvider) {
        return new ReadActivity_MembersInjector(presenterProvider);
    }

    public void inject(ReadActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
        }
    }

    @Override
    public void injectMembers(Object instance) {
        // A null argument passes the cast and reaches the null check in inject; any other object
        // that is not a ReadActivity throws ClassCastException.
        inject((ReadActivity) instance);
    }
}
