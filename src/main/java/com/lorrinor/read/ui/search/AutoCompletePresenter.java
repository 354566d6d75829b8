/*
 * Fetches autocomplete suggestions from ApiFacade and shows their keywords in the
 * AutoCompleteFragment. Two methods start a request: loadAutoComplete takes the query as a
 * parameter, and refreshData reads it from the fragment's arguments. Each method wires its own set
 * of callback objects from this package, and those objects reach back in through the
 * package-private static dispatch methods. Every subscription is registered with the base
 * presenter's addSubscription.
 */
package com.lorrinor.read.ui.search;

import com.x.mvp.base.recycler.RecyclerFragmentPresenter;
import com.x.service.api.ApiFacade;
import com.x.service.entity.AutoComplete;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 自动完成Presenter
 */
class AutoCompletePresenter extends RecyclerFragmentPresenter<AutoCompleteFragment> {

    /**
     * Set once by the constructor, using the value that AutoCompletePresenterFactory takes from
     * its provider.
     */
    ApiFacade searchService;

    AutoCompletePresenter(ApiFacade searchService) {
        this.searchService = searchService;
    }

    @Override
    public void loadMore(int offset) {

    }

    private void showKeywords(AutoComplete result) {
        view.showSuggestions(result.keywords);
    }

    /**
     * Entry point for AutoCompleteShowAction, which holds the presenter it was created with.
     */
    static void dispatchShowKeywords(AutoCompletePresenter presenter, AutoComplete result) {
        presenter.showKeywords(result);
    }

    private static void handleAutoCompleteError(Throwable throwable) {

    }

    static void dispatchHandleAutoCompleteError(Throwable throwable) {
        handleAutoCompleteError(throwable);
    }

    private static void logAutoCompleteError(Throwable throwable) {

    }

    static void dispatchLogAutoCompleteError(Throwable throwable) {
        logAutoCompleteError(throwable);
    }

    static void onRequestComplete() {

    }

    static void onRequestFinished() {
        // no-op
    }

    public void loadAutoComplete(String query) {
        // The request runs on the io scheduler, and its results are delivered on the main thread,
        // where view is touched. Success goes to showKeywords, errors go to
        // handleAutoCompleteError, and completion goes to onRequestComplete.
        addSubscription(searchService.autoComplete(query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(AutoCompleteShowAction.create(this),
                        AutoCompleteLogErrorAction.getInstance(),
                        AutoCompleteFinishAction.getInstance()));
    }

    @Override
    public void refreshData() {
        // Unlike loadAutoComplete, the query comes from the "query" entry of the Bundle returned
        // by view.getArguments(), not from a parameter.
        String query = view.getArguments().getString("query");
        addSubscription(searchService.autoComplete(query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(AutoCompleteUpdateAction.create(this),
                        AutoCompleteErrorAction.getInstance(),
                        AutoCompleteDoneAction.getInstance()));
    }

    private void updateKeywords(AutoComplete autoComplete) {
        view.showSuggestions(autoComplete.keywords);
    }

    /**
     * Entry point for AutoCompleteUpdateAction, the success callback that refreshData sets up.
     */
    static void dispatchUpdateKeywords(AutoCompletePresenter presenter, AutoComplete autoComplete) {
        presenter.updateKeywords(autoComplete);
    }
}
