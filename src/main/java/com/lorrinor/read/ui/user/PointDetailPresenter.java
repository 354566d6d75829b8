/*
 * Loads point logs page by page into a PointDetialActivity list. refreshData shows loading and
 * requests page 0, and loadMore requests the given page. Each request asks for 20 entries on the
 * IO scheduler and delivers the result on the main thread to onPointLogsLoaded or onLoadError. The
 * inherited loadMoreEnabled flag is reset after each page according to that page's size.
 */
package com.lorrinor.read.ui.user;

import com.x.mvp.base.recycler.RecyclerActivityPresenter;
import com.x.service.api.ApiException;
import com.x.service.api.ApiFacade;
import com.x.service.entity.user.PointLogs;
import com.lorrinor.read.utils.NetworkUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class PointDetailPresenter extends RecyclerActivityPresenter<PointDetialActivity> {
    ApiFacade service;

    PointDetailPresenter(ApiFacade service) {
        super();
        this.service = service;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    final void onPointLogsLoaded(int pageIndex, PointLogs result) {
        view.hideLoading();
        // Example: a full page of 20 sets loadMoreEnabled true, while 7 entries, an empty list or
        // a null result set it false. Page 0 replaces the shown list and other pages append; an
        // empty page 0 reinitialises the recycler view instead.
        if (result != null && result.list != null && result.list.size() > 0) {

            if (result.list.size() == 20) {
                loadMoreEnabled = true;
            } else {
                loadMoreEnabled = false;
            }

            if (pageIndex == 0) {
                view.onPointsLoaded(result.list);
            } else {
                view.appendPoints(result.list);
            }
        } else {
            loadMoreEnabled = false;
            if (pageIndex == 0) {
                view.initRecyclerView();
            }
        }
        // Runs on every success path, including empty and null results.
        view.refreshData();
    }

    void onLoadError(Throwable t) {
        view.hideLoading();
        if (t instanceof ApiException) {
            view.showMessage(t.getMessage());
        } else if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showMessage("网络不可用，请检查网络");
        }
    }

    @Override
    public void refreshData() {
        view.showLoading();
        requestPage(0);
    }

    @Override
    public void loadMore(int nextPageIndex) {
        requestPage(nextPageIndex);
    }

    // 按页加载积分明细，每页 20 条
    public void requestPage(int pageIndex) {
        addSubscription(service.getPointLogs(pageIndex, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(PointDetailLoadAction.create(this, pageIndex),
                        PointDetailErrorAction.create(this)));
    }
}
