/*
 * Backs the points screen. Starting or refreshing fires a user-info request and a goods-list
 * request together, each on the IO scheduler with results on the main thread. User info goes to
 * onUserLoaded or showError through PointUserInfoAction and PointErrorAction; goods go to
 * onGoodsLoaded or onLoadError through PointGoodsAction and PointGoodsErrorAction. The screen has
 * no paging, so loadMore does nothing.
 */
package com.lorrinor.read.ui.user;

import com.x.mvp.base.recycler.RecyclerActivityPresenter;
import com.x.service.api.ApiException;
import com.x.service.api.ApiFacade;
import com.x.service.entity.user.GoodsList;
import com.x.service.entity.user.UserInfo;
import com.lorrinor.read.utils.NetworkUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class PointPresenter extends RecyclerActivityPresenter<PointActivity> {
    ApiFacade service;

    PointPresenter(ApiFacade service) {
        super();
        this.service = service;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every onStart repeats both requests, so returning to the screen fetches fresh data.
        refreshData();
    }

    @Override
    public void refreshData() {
        // Both requests start without waiting on each other, so their results can arrive in either
        // order. Only loadGoods shows the loading indicator, and whichever handler runs first hides
        // it.
        loadUser();
        loadGoods();
    }

    @Override
    public void loadMore(int nextPageIndex) {

    }

    /**
     * True whenever the service has a current user; no network request is made.
     */
    public boolean isLoggedIn() {
        UserInfo.User user = service.getCurrentUser();
        if (user != null) {
            return true;
        }
        return false;
    }

    void onGoodsLoaded(GoodsList result) {
        view.hideLoading();
        view.showGoods(result);
        // Only the goods success path refreshes the view; user info is shown directly through
        // showUserInfo.
        view.refreshData();
    }

    void onUserLoaded(UserInfo result) {
        view.hideLoading();
        view.showUserInfo(result.user);
    }

    void onLoadError(Throwable t) {
        view.hideLoading();
        if (t instanceof ApiException) {
            view.showMessage(t.getMessage());
        } else if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showMessage("网络不可用，请检查网络");
        }
    }

    /**
     * Differs from onLoadError only in reading an ApiException's text from getMsg instead of
     * getMessage; other errors produce a message only when the network is unavailable.
     */
    void showError(Throwable t) {
        view.hideLoading();
        if (t instanceof ApiException) {
            view.showMessage(((ApiException) t).getMsg());
        } else {
            if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
                view.showMessage("网络不可用，请检查网络");
            }
        }
    }

    public void loadUser() {
        addSubscription(service.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(PointUserInfoAction.create(PointPresenter.this),
                        PointErrorAction.create(PointPresenter.this)));
    }

    public void loadGoods() {
        view.showLoading();
        addSubscription(service.getGoodsList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(PointGoodsAction.create(PointPresenter.this),
                        PointGoodsErrorAction.create(PointPresenter.this)));
    }

}
