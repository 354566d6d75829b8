/*
 * Error callback for the ad-config request: the Throwable goes to handleAdError, which drops it
 * and still starts loading the ad.
 */
package com.lorrinor.read.ui.main;

import rx.functions.Action1;

final class NetworkErrorConsumer implements Action1 {
    private final UserPresenter presenter;

    private NetworkErrorConsumer(UserPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(UserPresenter presenter) {
        return new NetworkErrorConsumer(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.handleAdError((Throwable) o);
    }
}
