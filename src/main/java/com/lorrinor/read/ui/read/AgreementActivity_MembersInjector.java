/*
 * Dagger member injector for AgreementActivity: inject rejects a null activity, then passes the
 * activity and its presenter provider to BaseActivity_MembersInjector.injectPresenter.
 */
package com.lorrinor.read.ui.read;

import com.x.mvp.base.view.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AgreementActivity_MembersInjector implements MembersInjector {
    private final Provider<AgreementPresenter> presenterProvider;

    /**
     * The assert only runs when Java assertions are enabled; otherwise a null provider is stored
     * unchecked.
     */
    public AgreementActivity_MembersInjector(Provider<AgreementPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AgreementActivity> create(Provider<AgreementPresenter> presenterProvider) {
        return new AgreementActivity_MembersInjector(presenterProvider);
    }

    public void inject(AgreementActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
        }
    }

    @Override
    public void injectMembers(Object instance) {
        // This is the untyped entry point from the raw MembersInjector interface, and an argument
        // that is not an AgreementActivity throws ClassCastException here.
        inject((AgreementActivity) instance);
    }
}
