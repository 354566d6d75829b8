/*
 * RxJava error callback for loadRecords in ExRecordPresenter: it casts the raw error to Throwable
 * and passes it to showError, which runs on the main thread because of the observeOn there.
 */
package com.lorrinor.read.ui.user;

import rx.functions.Action1;

final class ExRecordErrorConsumer implements Action1 {

    private final ExRecordPresenter presenter;

    private ExRecordErrorConsumer(ExRecordPresenter presenter) {

        this.presenter = presenter;
    }

    public static Action1 create(ExRecordPresenter presenter) {

        return new ExRecordErrorConsumer(presenter);
    }

    @Override
    public void call(Object error) {

        presenter.showError((Throwable) error);
    }
}
