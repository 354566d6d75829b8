/*
 * Dagger members injector for TodayTaskActivity. It holds a provider of TodayTaskPresenter. On
 * each injection it passes the activity and that provider to
 * BaseActivityMembersInjector.injectPresenter. create is the static entry point, and injectMembers
 * simply delegates to injectActivity.
 */
package com.lorrinor.read.ui.user;

import com.x.mvp.base.view.activity.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodayTaskActivityMembersInjector implements MembersInjector<TodayTaskActivity> {
    private final Provider<TodayTaskPresenter> provider;

    public TodayTaskActivityMembersInjector(Provider<TodayTaskPresenter> provider) {
        // This check runs only when assertions are enabled; otherwise a null provider is stored as
        // is.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<TodayTaskActivity> create(Provider<TodayTaskPresenter> provider) {
        return new TodayTaskActivityMembersInjector(provider);
    }

    @Override
    public void injectMembers(TodayTaskActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(TodayTaskActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityMembersInjector.injectPresenter(instance, provider);
    }
}
