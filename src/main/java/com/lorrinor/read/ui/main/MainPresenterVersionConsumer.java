/*
 * Success handler for fetchVersion. It passes each Version to MainPresenter.checkForNewVersion,
 * which compares it with the installed version code and broadcasts newer ones.
 */
package com.lorrinor.read.ui.main;

import com.x.service.entity.Version;

import rx.functions.Action1;

final class MainPresenterVersionConsumer implements Action1<Version> {
    private final MainPresenter presenter;

    private MainPresenterVersionConsumer(final MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final MainPresenter presenter) {
        return new MainPresenterVersionConsumer(presenter);
    }

    @Override
    public void call(final Version p0) {
        presenter.checkForNewVersion(p0);
    }
}
