/*
 * Loads the recommend sections from the API on an IO thread and hands them to the fragment on the
 * main thread. Success stores the list and inserts the sections, and every outcome ends by hiding
 * the loading state and finishing the refresh.
 */
package com.lorrinor.read.ui.recommend;

import com.x.mvp.base.recycler.RecyclerFragmentPresenter;
import com.x.service.api.ApiFacade;
import com.x.service.entity.RecommendTypeList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class RecommendPresenter extends RecyclerFragmentPresenter<BookRecommendFragment> {
    ApiFacade service;
    RecommendTypeList recommendList;

    RecommendPresenter(ApiFacade service) {
        this.service = service;
    }


    private void onRecommendLoaded(RecommendTypeList data) {
        // The view gets the sections before the presenter keeps the list.
        view.insertTypeSection(data);
        recommendList = data;
        onComplete();
    }

    /**
     * On error nothing is shown; only the loading state ends.
     */
    private void onRecommendError(Throwable t) {
        onComplete();
    }

    final void onComplete() {
        view.hideLoading();
        view.refreshComplete();
    }

    @Override
    public void loadMore(int page) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void refreshData() {
        // A refresh always reloads every section type.
        loadRecommendTypes();
    }

    void loadRecommendTypes() {
        // Network work runs on an IO thread and results come back on the main thread. onComplete
        // runs after a successful load and again when the stream completes.
        addSubscription(service.getRecommendTypes("")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(data -> {
                            onRecommendLoaded(data);
                        }, err -> {
                            onRecommendError(err);
                        }, this::onComplete)
        );
    }

}
