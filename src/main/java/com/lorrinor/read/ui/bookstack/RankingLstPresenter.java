/*
 * Loads the ranking list for RankingLstFragment once and keeps it. loadRankingLst reuses the
 * cached rangeList or requests one for the fragment's range_type argument, working on the io
 * scheduler and handling results on the Android main thread. An ok response is cached, put back
 * into the fragment arguments under range_tAB, and the view is told to load ranges.
 */
package com.lorrinor.read.ui.bookstack;

import android.os.Bundle;

import com.x.mvp.base.presenter.BaseLifecyclePresenter;
import com.x.service.api.ApiFacade;
import com.x.service.entity.RangeList;
import com.lorrinor.read.utils.NetworkUtils;

class RankingLstPresenter extends BaseLifecyclePresenter<com.lorrinor.read.ui.bookstack.RankingLstFragment> {
    ApiFacade service;
    /**
     * Null until a response with ok arrives; after that loadRankingLst makes no more requests.
     */
    RangeList rangeList;

    RankingLstPresenter(ApiFacade service) {
        this.service = service;
    }

    private void onRankingLoaded(RangeList response) {
        // A response without ok is not cached, so the next loadRankingLst call requests again.
        if (response.ok) {
            rangeList = response;

            Bundle bundle = view.getArguments();
            bundle.putSerializable("range_tAB", response);
            view.setArguments(bundle);
            view.loadRanges();
        }
        view.hideProgress();
        timber.log.Timber.d("xxxgetRankingLst end");
    }

    private void onRankingError(Throwable error) {
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast("网络不可用，请检查网络");
        }
        view.hideProgress();
    }

    /**
     * Runs only on normal completion; an error goes to onRankingError instead.
     */
    final void finishLoading() {
        view.hideProgress();
    }

    void loadRankingLst() {
        if (rangeList != null) {
            view.loadRanges();
        } else {
            timber.log.Timber.d("xxxgetRankingLst begin");
            // getArguments must be non-null here, since its range_type string is the request
            // parameter.
            addSubscription(service.getRankList(view.getArguments().getString("range_type"))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            onRankingLoaded((RangeList) o);
                        }
                    }, new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            onRankingError((Throwable) o);
                        }
                    }, new rx.functions.Action0() {
                        @Override
                        public void call() {
                            finishLoading();
                        }
                    }));
        }
    }

}
