package com.x.mvp.base.view.activity;

import javax.inject.Provider;

/** Sets an ActivityView's presenter from its provider (the other injector names in this package are this). */
public class ActivityView_MembersInjector {
    public static <P> void injectPresenter(ActivityView<P> instance, Provider<? extends P> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static <P> void inject(ActivityView<P> instance, Provider<? extends P> presenterProvider) {
        injectPresenter(instance, presenterProvider);
    }
}
