/*
 * Loads the chapter list for the book passed in the activity's intent and shows it in
 * ChaptersActivity. refreshData reads the book and builds the repository before loadChapters runs.
 * loadChapters fetches on the io scheduler and delivers to the view on the main thread, keeping
 * progress shown until data, an error or completion arrives.
 */
package com.lorrinor.read.ui.read;

import com.x.mvp.base.recycler.RecyclerActivityPresenter;
import com.x.service.api.ApiException;
import com.x.service.api.ApiFacade;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChaptersInfo;

import timber.log.Timber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ChaptersPresenter extends RecyclerActivityPresenter<ChaptersActivity
        > {

    ChapterRepository model;

    BookListsBean book;


    ApiFacade service;

    ChaptersPresenter(ApiFacade ser) {
        service=ser;
    }

    private void onChaptersLoaded(ChaptersInfo data) {
        view.showChapters(data.chapterInfo.chapters);
        view.hideProgress();
    }

    /**
     * ApiException failures show the exception's own message; any other failure is reported as the
     * network being unavailable.
     */
    private void onLoadError(Throwable e) {
        if (e instanceof ApiException) {
            view.showError(((ApiException) e).getMsg());
        } else {
            view.showMessage("当前网络不可用");
        }
        view.hideProgress();
    }

    final void hideLoading() {
        view.hideProgress();
    }

    @Override
    public void loadMore(int pageIndex) {
    }

    /**
     * Rows are counted from 0, but ReadActivity is passed position + 1, so tapping the first row
     * sends 1.
     */
    void gotoRead(int position) {
        Timber.d("ReadActivity gotoRead");
        ReadActivity.start(view, book, position + 1);
    }

    @Override
    public void refreshData() {
        // Without this extra, model stays null and nothing is loaded.
        book= (BookListsBean) view.getIntent().getSerializableExtra("INTENT_BOOKID");
        if (book!=null) {
            model=new ChapterRepository(service,book);
            loadChapters();
            view.bookId=book._id;
        }
    }

    public void loadChapters() {
        view.showProgress();
        addSubscription(model.loadChaptersWithFallback()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::onChaptersLoaded, this::onLoadError, this::hideLoading)
        );
    }
}
