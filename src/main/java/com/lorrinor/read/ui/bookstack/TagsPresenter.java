/*
 * Fetches the tag list for TagsFragment and caches it. loadTags shows the cached major tags if
 * there are any; otherwise it requests tags for the fragment's range_type and gets the reply
 * through the success, error and completion actions. An ok reply is cached and shown. Success,
 * error and completion each end the loading and refresh indicators.
 */
package com.lorrinor.read.ui.bookstack;

import com.x.mvp.base.recycler.RecyclerFragmentPresenter;
import com.x.service.api.ApiFacade;
import com.x.service.entity.TagList;
import com.lorrinor.read.utils.NetworkUtils;

import timber.log.Timber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class TagsPresenter extends RecyclerFragmentPresenter<TagsFragment> {

    ApiFacade tagService;

    public TagsPresenter(ApiFacade tagService) {
        this.tagService = tagService;
    }

    TagList tagList;

    @Override
    public void loadMore(int index) {

    }

    @Override
    public void refreshData() {

    }

    void loadTags() {
        if (tagList != null) {
            // A cached list skips the request, so pulls after the first success do not fetch
            // again.
            view.showTags(tagList.major);
            view.refreshComplete();
            return;
        }
        Timber.d("xxxgetTagLst begin");
        Timber.d("xxxgetTagLst"+view.getArguments());
        // subscribeOn runs the request on the io scheduler. observeOn delivers the callbacks on
        // the main thread, so handleTags can touch views safely.
        addSubscription(tagService.getTags(view.getArguments().getString("range_type"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(TagsSuccessAction.create(this), TagsErrorAction.create(this),TagsCompleteAction.create(this)));
    }




    void handleTags(TagList tagLst) {
        Timber.d("xxxgetTagLst end1");
        // When ok is false nothing is cached, so the next loadTags requests again.
        if (tagLst.ok) {
            /**
             * set tag list.
             */
            this.tagList = tagLst;
            /**
             * show tag categroys
             */
            view.showTags(tagLst.major);
        }
        view.hideLoading();
        view.refreshComplete();
        Timber.d("xxxgetTagLst end2");

    }

    void handleError(Throwable throwable) {
        if(!NetworkUtils.isNetworkAvailable(view.getContext())){
            view.showToast("网络不可用，请检查网络");
        }
        view.hideLoading();
        view.refreshComplete();
    }

    final void onFinish() {
        view.hideLoading();
        view.refreshComplete();
    }
}
