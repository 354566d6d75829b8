/*
 * Shared stateless Action1 that forwards each Base result to MainPresenter.handleBaseResult, which
 * does nothing; loadBooks uses it for acknowledge responses.
 */
package com.lorrinor.read.ui.main;

import com.x.service.entity.Base;

import rx.functions.Action1;

final class MainPresenterBaseConsumer implements Action1<Base> {
    private static final MainPresenterBaseConsumer INSTANCE = new MainPresenterBaseConsumer();

    private MainPresenterBaseConsumer() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Base p0) {
        MainPresenter.handleBaseResult(p0);
    }
}
