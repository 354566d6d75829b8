/*
 * Fills the HotwordFragment with a ranking of hot words and with the saved search history.
 * refreshData runs both steps. Hot words come from the network and are then kept in cachedHotWords
 * for later refreshes, while the history is read from CacheManager on every call. The loading
 * indicator is ended on a cache hit, on success and on error.
 */
package com.lorrinor.read.ui.search;

import com.x.mvp.base.recycler.RecyclerFragmentPresenter;
import com.x.service.api.ApiFacade;
import com.x.service.entity.HotWord;
import com.lorrinor.read.manager.CacheManager;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索热词展示presenter
 */
class HotwordPresenter extends RecyclerFragmentPresenter<HotwordFragment> {

    ApiFacade searchService;

    /**
     * Null until the first successful fetch. While it is non-null, loadHotWords answers from it
     * without calling the service.
     */
    List<String> cachedHotWords;


    HotwordPresenter(ApiFacade searchService) {
        this.searchService = searchService;
    }

    @Override
    public void loadMore(int offset) {

    }


    private void showHotWords(HotWord result) {
        // The words are stored before they are displayed, so a later refresh skips the network
        // request.
        cachedHotWords = result.hotWords;
        view.showRank(result.hotWords);
        view.finishLoading();
    }

    static void dispatchShowHotWords(HotwordPresenter presenter, HotWord result) {
        presenter.showHotWords(result);
    }


    private void onHotWordsError(Throwable throwable) {
        view.finishLoading();
    }

    static void dispatchHotWordsError(HotwordPresenter presenter, Throwable throwable) {
        presenter.onHotWordsError(throwable);
    }


    static void onHotWordsDone() {
    }


    @Override
    public void refreshData() {
        loadHotWords();
        loadSearchHistory();
    }


    public void loadHotWords() {
        // Cache hit: the view is updated at once, and no subscription is created.
        if (cachedHotWords != null) {
            view.showRank(cachedHotWords);
            view.finishLoading();
            return;
        }
        // Runs on the io scheduler and delivers on the main thread. Success caches and shows the
        // words, and an error only ends loading.
        addSubscription(searchService.getHotWords()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(HotWordNextAction.create(this),
                        HotWordErrorAction.create(this),
                        HotWordDoneAction.getInstance()));
    }


    public void loadSearchHistory() {
        view.showTags(CacheManager.getInstance().loadSearchHistory());
    }


}
