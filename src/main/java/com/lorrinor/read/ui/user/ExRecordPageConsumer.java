/*
 * RxJava success callback for one page of ExchangeRecord results. It keeps the start offset the
 * request was made with and hands it back, with the result, to ExRecordPresenter.showRecords,
 * where 0 replaces the list and any other value appends to it.
 */
package com.lorrinor.read.ui.user;

import com.x.service.entity.user.ExchangeRecord;

import rx.functions.Action1;

final class ExRecordPageConsumer implements Action1 {

    private final ExRecordPresenter presenter;

    private final int page;

    private ExRecordPageConsumer(ExRecordPresenter presenter, int page) {

        this.presenter = presenter;
        this.page = page;
    }

    public static Action1 create(ExRecordPresenter presenter, int page) {

        return new ExRecordPageConsumer(presenter, page);
    }

    @Override
    public void call(Object result) {

        presenter.showRecords(page, (ExchangeRecord) result);
    }
}
