/*
 * RxJava success callback for the sign request: each emitted item is cast to Base and handed to
 * handleBaseResult, which reloads user info and opens today's tasks.
 */
package com.lorrinor.read.ui.main;

import com.x.service.entity.Base;

import rx.functions.Action1;

final class BaseResultConsumer implements Action1 {
    private final UserPresenter presenter;

    private BaseResultConsumer(UserPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(UserPresenter presenter) {
        return new BaseResultConsumer(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.handleBaseResult((Base) o);
    }
}
