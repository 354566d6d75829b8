/*
 * Sends an error report for the current book when the user picks a reason in the report list
 * dialog. The chosen text and the presenter's book id go to the presenter's API, and a thank-you
 * toast is shown on success. Errors and completion are ignored.
 */
package com.lorrinor.read.ui.read;

import com.x.service.entity.Base;
import com.lorrinor.read.ui.dialog.LstDialog;

import rx.schedulers.Schedulers;

class ReadFeedbackListener implements LstDialog.LstSelectionListener {

    final ReadPresenter presenter;

    ReadFeedbackListener(ReadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onItemSelected(String item) {
        // The request is subscribed on the io scheduler and observed on the main thread, so
        // showThanks can touch the activity. The subscription is registered through the
        // presenter's addSubscription.
        presenter.addSubscription(presenter.bookApi.reportBookError(item, presenter.book._id)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(
                        (base) -> showThanks(base),
                        (throwable) -> ignoreReportError(throwable),
                        () -> ignoreCompletion()));
        return false;
    }

    @Override
    public boolean onCancel() {
        return false;
    }

    void showThanks(Base base) {
        ((ReadActivity) presenter.view).showToast("谢谢您的反馈");
    }

    static void ignoreReportError(Throwable throwable) {

    }

    static void ignoreCompletion() {
    }
}
