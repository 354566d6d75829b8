/*
 * Loads a book's chapter list and tracks which chapters the user has picked for download.
 * refreshData reads the book from the activity's intent, builds a ChapterRepository and starts
 * loadChapters; results come back on the main thread into onChaptersLoaded or onLoadError. The
 * select, deselect and select-all methods edit selectedChapters and report the new count to the
 * view. startDownload hands the book, the full list and the selection to DownloadBookService.
 */
package com.lorrinor.read.ui.download;

import com.x.mvp.base.recycler.RecyclerActivityPresenter;
import com.x.service.api.ApiException;
import com.x.service.api.ApiFacade;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChapterList;
import com.x.service.entity.ChaptersInfo;
import com.lorrinor.read.download.DownloadTask;
import com.lorrinor.read.manager.CollectionManager;
import com.lorrinor.read.service.DownloadBookService;
import com.lorrinor.read.ui.read.ChapterRepository;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class ChapterDownloadPresenter extends RecyclerActivityPresenter<ChapterDownloadActivity> {
    ApiFacade bookService;
    BookListsBean bookListsBean;
    List<ChapterList.BookChapter> chapters;
    ChapterRepository chapterLoader;


    /**
     * Chapters picked for download, in pick order; its size is the count the view shows.
     */
    List<ChapterList.BookChapter> selectedChapters = new ArrayList<>();


    ChapterDownloadPresenter(ApiFacade bookService) {
        this.bookService = bookService;
    }



    @Override
    public void loadMore(int page) {

    }

    public void selectChapter(ChapterList.BookChapter chapter) {
        // Removing first means reselecting a chapter moves it to the end instead of adding a
        // second copy.
        selectedChapters.remove(chapter);
        selectedChapters.add(chapter);
        view.updateSelectedCount(selectedChapters.size());
    }

    public void deselectChapter(ChapterList.BookChapter chapter) {
        selectedChapters.remove(chapter);
        view.updateSelectedCount(selectedChapters.size());
    }

    public boolean isSelected(ChapterList.BookChapter chapter) {
        return selectedChapters.contains(chapter);
    }

    @Override
    public void refreshData() {
        // If the extra is missing, nothing loads and chapterLoader stays null, so loadChapters
        // must only run after this succeeds.
        bookListsBean = (BookListsBean) view.getIntent().getSerializableExtra("INTENT_BOOKID");
        if (bookListsBean != null) {
            chapterLoader = new ChapterRepository(bookService, bookListsBean);
            loadChapters();
        }
    }

    public void toggleSelectAll() {
        if (chapters == null) return;
        
        // 已有选中的章节时清空选择
        boolean hasSelection = selectedChapters.size() != 0;
        
        if (hasSelection) {
            selectedChapters.clear();
            view.updateSelectedCount(selectedChapters.size());

            view.createAdapter().notifyDataSetChanged();    
        } else {
            // 全选模式
            selectedChapters.clear();
            selectedChapters.addAll(chapters);

            view.updateSelectedCount(selectedChapters.size());

            view.createAdapter().notifyDataSetChanged();
        }
    }

    public void startDownload() {
        // An empty selection does nothing and keeps the screen open; otherwise the book is added
        // to the collection, the task is queued and the activity closes.
        if (selectedChapters.size() > 0) {
            CollectionManager.getInstance().addBook(bookListsBean);
            DownloadTask downloadTask = new DownloadTask(bookListsBean, chapters, selectedChapters, 1, selectedChapters.size());
            DownloadBookService.addTask(downloadTask);
            view.finish();
        }
    }

    public void loadChapters() {
        view.showLoading();

        // Loading runs on the io scheduler and results arrive on the Android main thread.
        // dismissLoading is called on success and again on completion.
        addSubscription(
            chapterLoader.loadChaptersWithFallback()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    chaptersInfo -> onChaptersLoaded(chaptersInfo),
                    error -> onLoadError(error),
                    () -> hideLoading()
                )
        );
    }

    private void onChaptersLoaded(ChaptersInfo chaptersInfo) {
        chapters = chaptersInfo.chapterInfo.chapters;
        ((ChapterDownloadActivity)view).showChapters(chaptersInfo.chapterInfo.chapters);
        view.dismissLoading();
    }
    
    private void onLoadError(Throwable error) {
        // API failures show the ApiException's getMsg text; any other error shows a fixed
        // network-unavailable toast.
        if (error instanceof ApiException) {
            view.showError(((ApiException) error).getMsg());
        } else {
            view.showToast("当前网络不可用");
        }
        view.dismissLoading();
    }

    final void hideLoading() {
        view.dismissLoading();
    }

}
