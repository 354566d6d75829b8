/*
 * Loads ExchangeRecord pages of 20 rows from ApiFacade for a recycler screen and updates the view
 * from the results. refreshData shows the loader and requests offset 0, and loadMore requests a
 * later offset; both go through loadRecords. Its success and error come back on the main thread,
 * through the two consumer classes, to showRecords and showError. showRecords sets loadMoreEnabled
 * from the size of the page it receives.
 */
package com.lorrinor.read.ui.user;

import com.x.mvp.base.recycler.RecyclerActivityPresenter;
import com.x.service.api.ApiException;
import com.x.service.api.ApiFacade;
import com.x.service.entity.user.ExchangeRecord;
import com.lorrinor.read.utils.NetworkUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ExRecordPresenter extends RecyclerActivityPresenter<ExRecoedActivity> {
    ApiFacade userService;

    ExRecordPresenter(ApiFacade service) {
        this.userService = service;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void refreshData() {
        view.showLoading();
        loadRecords(0);
    }

    @Override
    public void loadMore(int start) {
        loadRecords(start);
    }

    public void loadRecords(int start) {
        // The request runs on the io scheduler and its results arrive on the main thread; the
        // subscription is handed to addSubscription.
        Subscription subscription = userService.getExchangeRecords(start, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        ExRecordPageConsumer.create(this, start),
                        ExRecordErrorConsumer.create(this)
                );
        addSubscription(subscription);
    }

    final void showRecords(int start, ExchangeRecord result) {
        view.hideLoading();
        if (result!=null&&result.list != null && result.list.size() > 0) {
            // Only a full page keeps loading more enabled: 20 rows enable it, 7 rows disable it.
            if (result.list.size() == 20) {
                this.loadMoreEnabled = true;
            } else {
                this.loadMoreEnabled = false;
            }
            if (start == 0) {
                view.showData(result.list);
            } else {
                view.appendData(result.list);
            }
        } else {
            this.loadMoreEnabled = false;
            // An empty page at a later offset leaves the rows already shown in place and only
            // stops further loading.
            if (start == 0) {
                view.showEmptyView();
            }
        }
        view.refreshData();
    }

    void showError(Throwable e) {
        view.hideLoading();
        // An ApiException shows its own message. Any other error shows the network message only
        // when NetworkUtils reports no network; otherwise the loader is just hidden.
        if (e instanceof ApiException) {
            view.showMessage(e.getMessage());
        } else if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showMessage("网络不可用，请检查网络");
        }
    }

}
