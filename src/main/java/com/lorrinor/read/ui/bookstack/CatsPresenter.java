package com.lorrinor.read.ui.bookstack;

class CatsPresenter extends com.x.mvp.base.recycler.RecyclerFragmentPresenter<com.lorrinor.read.ui.bookstack.CatsFragment> {
    com.x.service.api.ApiFacade service;

    CatsPresenter(com.x.service.api.ApiFacade service) {
        this.service = service;
    }

    /**
     * Progress is hidden whether or not the response is ok. A response that is not ok leaves the
     * shown list unchanged.
     */
    private void onCatsLoaded(com.x.service.entity.CatsList response) {
        if (response.ok) {
            view.showCats(response.cats);
        }
        view.hideProgress();
        timber.log.Timber.d("xxxgetCatLt end");
    }

    private void onCatsError(Throwable error) {
        // The toast appears only when the network is down. Any other error only hides the
        // progress and stops the refresh.
        if (!com.lorrinor.read.utils.NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast("网络不可用，请检查网络");
        }
        view.hideProgress();
        view.stopRefresh();
    }

    /**
     * Runs only on normal completion, because an error ends the stream without it. On the error
     * path onCatsError calls stopRefresh instead.
     */
    final void finishLoading() {
        view.hideProgress();
        view.stopRefresh();
    }


    @Override
    public void refreshData() {
        loadCats();
    }

    void loadCats() {
        timber.log.Timber.d("xxxgetCatLt begin");
        // The request runs on the io scheduler, and all three callbacks run on the main thread,
        // where the view may be touched.
        addSubscription(service.getCats()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onCatsLoaded((com.x.service.entity.CatsList) o);
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onCatsError((Throwable) o);
                    }
                }, new rx.functions.Action0() {
                    @Override
                    public void call() {
                        finishLoading();
                    }
                }));
    }

    @Override
    public void loadMore(int offset) {

    }

}
