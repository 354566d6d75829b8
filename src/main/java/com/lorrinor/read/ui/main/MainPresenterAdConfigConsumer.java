/*
 * Wraps a presenter as an RxJava Action1 that forwards each AdFreeConfig to
 * MainPresenter.saveAdFreeConfig, which passes it to the view. loadNewTasks uses it as its success
 * handler.
 */
package com.lorrinor.read.ui.main;

import com.x.service.entity.user.AdFreeConfig;

import rx.functions.Action1;

final class MainPresenterAdConfigConsumer implements Action1<AdFreeConfig> {
    private final MainPresenter presenter;

    private MainPresenterAdConfigConsumer(final MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final MainPresenter presenter) {
        return new MainPresenterAdConfigConsumer(presenter);
    }

    @Override
    public void call(final AdFreeConfig p0) {
        presenter.saveAdFreeConfig(p0);
    }
}
