/*
 * Adapts an RxJava Action1 callback to the presenter: each emitted item is cast to ADConfig and
 * passed to handleAdConfig, which then starts the ad load.
 */
package com.lorrinor.read.ui.main;

import com.x.service.entity.ADConfig;

import rx.functions.Action1;

final class AdConfigConsumer implements Action1 {
    private final UserPresenter presenter;

    private AdConfigConsumer(UserPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(UserPresenter presenter) {
        return new AdConfigConsumer(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.handleAdConfig((ADConfig) o);
    }
}
