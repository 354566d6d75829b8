package com.x.mvp.base.view.fragment;

import javax.inject.Provider;

/** Sets a FragmentView's presenter from its provider (the other injector names in this package are this). */
public class FragmentView_MembersInjector {
    public static <P> void injectPresenter(FragmentView<P> instance, Provider<? extends P> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static <P> void inject(FragmentView<P> instance, Provider<? extends P> presenterProvider) {
        injectPresenter(instance, presenterProvider);
    }
}
