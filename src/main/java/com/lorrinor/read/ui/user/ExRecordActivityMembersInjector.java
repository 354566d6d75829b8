/*
 * Dagger members injector for ExRecoedActivity. It holds a provider of ExRecordPresenter. On each
 * injection it passes the activity and that provider to
 * BaseActivityMembersInjector.injectPresenter. create is the static entry point, and injectMembers
 * simply delegates to injectActivity.
 */
package com.lorrinor.read.ui.user;

import com.x.mvp.base.view.activity.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExRecordActivityMembersInjector implements MembersInjector<ExRecoedActivity> {
    private final Provider<ExRecordPresenter> provider;

    public ExRecordActivityMembersInjector(Provider<ExRecordPresenter> provider) {
        // This check runs only when assertions are enabled; otherwise a null provider is stored as
        // is.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<ExRecoedActivity> create(Provider<ExRecordPresenter> provider) {
        return new ExRecordActivityMembersInjector(provider);
    }

    @Override
    public void injectMembers(ExRecoedActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(ExRecoedActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityMembersInjector.injectPresenter(instance, provider);
    }
}
