/*
 * Loads a paged, sortable book list for one tag into a recycler activity. loadInitial takes the
 * tag from the intent; setTag, setSort, setOrder and refresh reload page 0; and loadMore fetches
 * later pages. Every load goes through loadBooks, whose results arrive on the main thread in
 * onBooksLoaded, onLoadError or onComplete. loadMoreEnabled stays on only while full 20-book pages
 * keep arriving.
 */
package com.lorrinor.read.ui.book;

import com.x.mvp.base.recycler.RecyclerActivityPresenter;
import com.x.service.api.ApiFacade;
import com.x.service.entity.BookList;
import com.x.service.entity.TagList;
import com.lorrinor.read.utils.NetworkUtils;

import rx.schedulers.Schedulers;

class CatPresenter extends RecyclerActivityPresenter<CatActivity> {

    ApiFacade service;

    TagList.Tag initialTag, currentTag;
    /**
     * sort and order go unchanged into getBooksByTagSorted and start at 0 and 1 until setSort or
     * setOrder replaces them.
     */
    int sort = 0;
    int order = 1;

    CatPresenter(ApiFacade service) {
        this.service = service;
    }

    final void onBooksLoaded(int page, BookList result) {
        if (result != null && result.books != null && result.books.size() > 0) {
            // A page of exactly 20 books matches the requested size, so more may follow. For
            // example, 13 books means this is the last page, and load more is turned off.
            if (result.books.size() == 20)
                loadMoreEnabled = true;
            else
                loadMoreEnabled = false;

            if (page == 0) {
                view.setBooks(result.books);
            } else {
                view.appendBooks(result.books);
            }
        } else {
            // A null or empty result also disables load more, and the recycler view is reset
            // through initRecyclerView.
            loadMoreEnabled = false;
            view.initRecyclerView();
        }

        view.finishRefresh();
        view.hideProgress();
    }

    void onLoadError(Throwable error) {
        if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showMessage("网络不可用，请检查网络");
        }

        view.finishRefresh();
        view.hideProgress();
    }

    final void onComplete() {
        view.finishRefresh();
        view.hideProgress();
    }

    @Override
    public void loadMore(int page) {
        loadBooks(page);
    }

    public void setTag(TagList.Tag tag) {
        if (!isCurrentTag(tag)) {
            currentTag = tag;
            view.showProgress();
            loadBooks(0);
        }
    }

    public void setSort(int sort) {
        this.sort = sort;
        loadBooks(0);
    }

    public boolean isCurrentTag(TagList.Tag tag) {
        // currentTag must already be set by loadInitial. If it is null, this comparison throws
        // NullPointerException.
        return tag._id.equals(currentTag._id);
    }

    public void setOrder(int order) {
        this.order = order;
        loadBooks(0);

    }

    void loadBooks(int page) {
        addSubscription(
                service.getBooksByTagSorted(currentTag, page, 20, sort, order)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(CatBooksAction.create(this, page), CatErrorAction.create(this), CatCompleteAction.create(this))
        );
    }

    @Override
    public void refreshData() {
        loadInitial();
    }

    public void loadInitial() {
        initialTag = (TagList.Tag) view.getIntent().getSerializableExtra("tag");
        currentTag = initialTag;
        boolean isFromCache = view.checkLoadMore();
        // When checkLoadMore returns true, no request or progress indicator is started here.
        if (!isFromCache) {
            view.showProgress();
            loadBooks(0);
        }
    }

    public void refresh() {
        loadBooks(0);
    }
}
