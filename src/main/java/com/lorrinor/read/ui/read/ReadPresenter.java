/*
 * Drives the reading screen for ReadActivity: chapter loading, book-source switching, theme
 * swatches, ads, the reading timer, error reports and the add-to-shelf prompt on exit. setBook
 * must run before any chapter or source call, because it creates the ChapterRepository those calls
 * use. onCreate builds the theme views, the ad manager and the timer, which the other lifecycle
 * and drawing methods then use. Source switching runs loadChapterSource, then the source dialog,
 * then switchSource, loadChapters and onChaptersLoaded, which updates the book and the activity.
 * Every Rx chain subscribes on io and observes on the main thread, so the callbacks can touch the
 * view directly.
 */
package com.lorrinor.read.ui.read;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.qiyu.wang.readbook.R;
import com.x.mvp.base.presenter.BasePresenter;
import com.x.service.api.ApiException;
import com.x.service.api.ApiFacade;
import com.x.service.entity.ADConfig;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.BookSource;
import com.x.service.entity.Chapter;
import com.x.service.entity.ChapterList;
import com.x.service.entity.ChaptersInfo;
import com.x.service.entity.user.AdFreeConfig;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.download.ChapterRange;
import com.lorrinor.read.manager.CacheManager;
import com.lorrinor.read.manager.ChapterIndexStore;
import com.lorrinor.read.manager.CollectionManager;
import com.lorrinor.read.manager.EventPoster;
import com.lorrinor.read.manager.ReaderTheme;
import com.lorrinor.read.manager.ReadingTaskTimer;
import com.lorrinor.read.ui.dialog.BookSourceDialog;
import com.lorrinor.read.ui.dialog.CommitDialog;
import com.lorrinor.read.ui.dialog.LstDialog;
import com.lorrinor.read.utils.NetworkUtils;
import com.lorrinor.read.widget.PageBgSelectorView;
import com.lorrinor.read.widget.readview.aim.ReadView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

class ReadPresenter extends BasePresenter<ReadActivity> {

    /**
     * Created on the first showReportDialog call and reused after that.
     */
    LstDialog reportDialog;
    /**
     * Built on the first showAddShelfDialog call, together with its confirm and cancel listener.
     */
    CommitDialog addShelfDialog;
    /**
     * Theme entries from ReaderTheme.buildThemeItems(0); bindPageColors reads their ChapterRange
     * fields as swatch data rather than as chapter ranges.
     */
    List<ChapterRange> pageColorList;

    /**
     * One swatch view per theme entry; each click handler clears the selection on every view in
     * this list before marking its own.
     */
    ArrayList<View> pageColorViews = new ArrayList<>();
    /**
     * Null until setBook or fillBook assigns it; getBook, getBookId and getSourceName guard
     * against that, but most other methods dereference it directly.
     */
    BookListsBean book;
    ReadingTaskTimer readTimer;
    ChapterList chapterList;
    /**
     * Created in onCreate and used by attachView, resumeAds, drawAd, drawAdAt and detachView.
     */
    ReadAdManager adView;
    ArrayList<String> reportReasons;
    /**
     * Created in setBook and bound to that book, so loadChapters, loadChapter, loadChapterSource
     * and refreshSources need setBook to have run first.
     */
    ChapterRepository chapterLoader;
    ApiFacade bookApi;

    /**
     * Taken when the presenter is constructed; showAddShelfDialog measures reading time from this
     * value.
     */
    long startTime = System.currentTimeMillis();

    /**
     * Filled in loadChapterSource when the book type is 1, then put at the head of the source list
     * by prepareSourceList.
     */
    BookSource zssqSource = new BookSource();


    /**
     * Builds the five report reasons that showReportDialog lists and ReadFeedbackListener sends as
     * the report text.
     */
    ReadPresenter(ApiFacade api) {
        this.bookApi = api;
        reportReasons = new ArrayList<>();
        reportReasons.add("章节顺序错乱");
        reportReasons.add("内容缺失");
        reportReasons.add("没有更新");
        reportReasons.add("乱码错别字");
        reportReasons.add("排版混乱");
    }


    /**
     * Only the first detail is kept: once book is set, later results from loadBookDetail are
     * ignored.
     */
    void fillBook(BookDetail bookDetail) {
        if (book == null) {
            book = bookDetail.buildBean();
        }
    }

    /**
     * The source is captured so that onChaptersLoaded can record which source produced the
     * chapters.
     */
    private void loadChapters(final BookSource source) {
        addSubscription(chapterLoader.loadChapters(source)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe((bookChapters) -> onChaptersLoaded(source, bookChapters),
                        (throwable) -> onChapterSourceError(throwable),
                        () -> onNoopComplete()));
    }

    /**
     * For a source with a non-zero type, the book takes that source's link and name as its default
     * source. For type 0, only the source id is stored through setZssqBookSource. hideLoading runs
     * even when the result is null, so the spinner started by switchSource always clears on a
     * successful emission.
     */
    private void onChaptersLoaded(BookSource source, ChaptersInfo chaptersInfo) {
        if (chaptersInfo != null) {
            chapterList = chaptersInfo.chapterInfo;
            view.setSource(source.name);
            if (source.type != 0) {
                book.sourceName = source.name;
                book.type = source.type;
                book.defSource = source.link;
                book.defSourceName = source.name;
            } else {
                book.setZssqBookSource(source._id);
                book.sourceName = source.name;
            }
            CollectionManager.getInstance().saveLastReadBook(book);
            ((ReadActivity) view).updateChapters(chaptersInfo.chapterInfo.chapters);
        }
        view.hideLoading();
    }


    /**
     * The key emitted by switchSource is unused; chapters are reloaded from the source object
     * alone.
     */
    private void onSourceChanged(BookSource source, String key) {
        loadChapters(source);
    }

    /**
     * Unlike onChaptersLoaded, this neither changes the book's source fields nor hides the loading
     * indicator.
     */
    void onChapterInfo(ChaptersInfo chaptersInfo) {
        if (chaptersInfo != null) {
            chapterList = chaptersInfo.chapterInfo;
            ((ReadActivity) view).updateChapters(chaptersInfo.chapterInfo.chapters);
        }
    }

    private static void saveAdFreeConfig(AdFreeConfig config) {
        XApplication.getInstance().setAdFreeConfig(config);
    }

    /**
     * On the io thread, the stored book's source is updated only when the book is in the
     * collection, but its cache is removed in every case. The chain then emits one empty string,
     * and that emission triggers the chapter reload. An error only hides the loading indicator.
     */
    private void switchSource(final String key, final BookSource zssqSource) {
        view.showLoading();
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(rx.Subscriber<? super String> subscriber) {
                if (CollectionManager.getInstance().containsBook(key)) {
                    CollectionManager.getInstance().updateBookSource(key, zssqSource);
                }
                CacheManager.getInstance().removeBook(key);
                subscriber.onNext("");
                subscriber.onCompleted();
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(
                        (key1) -> onSourceChanged(zssqSource, key1),
                        (throwable) -> onDismissError(throwable),
                        () -> onNoop()

                ));
    }

    /**
     * Passes the book type as text as the current source, which matches how showSourceDialog
     * compares sources with a non-zero type.
     */
    private void showSourceList(List<BookSource> sources) {
        if (sources != null && sources.size() > 0) {
            showSourceDialog(book._id, "" + book.type, sources);
        } else {
            view.showToast("没有可以切换的源！");
        }
        view.hideLoading();
    }

    /**
     * The shelf entry is built from the freshly fetched detail, not from the current book. The
     * current chapter list is posted under that entry's id.
     */
    void onAddedToShelf(boolean finishNeeded, BookDetail bookDetail) {
        view.hideLoading();
        BookListsBean bean = bookDetail.buildBean();
        CollectionManager.getInstance().addBook(bean);
        EventPoster.postChapterList(bean._id, chapterList);
        view.showToast("已加入书架");
        if (finishNeeded) {
            view.finish();
        }
    }

    /**
     * No message is shown; the activity closes only when the caller asked for it.
     */
    void onAddShelfError(boolean needFinish, Throwable throwable) {
        if (needFinish) {
            view.finish();
        }
    }


    /**
     * Removes the first list entry named like zssqSource, so the merged entry is not listed twice,
     * then inserts zssqSource at position 0. The break right after remove stops iteration as soon
     * as the list has changed. The current source passed on is the book's stored source id, which
     * showSourceDialog compares against _id for type 0 sources.
     */
    private void prepareSourceList(List<BookSource> sources) {
        if (sources != null && sources.size() > 0) {
            for (BookSource bookSource : sources) {
                if (!TextUtils.isEmpty(bookSource.name) && bookSource.name.equals("优质书源")) {
                    sources.remove(bookSource);
                    break;
                }
            }
            sources.add(0, zssqSource);
            showSourceDialog(book._id, book.getZssqBookSource(), sources);
        } else {
            view.showToast("没有可以切换的源！");
        }
        view.hideLoading();
    }

    /**
     * Used as the completion callback of the add-to-shelf request.
     */
    private void finishIfNeeded(boolean finishNeeded) {
        if (finishNeeded) {
            view.finish();
        }
    }

    final void onDismissError(Throwable throwable) {
        view.hideLoading();
    }

    /**
     * A failed connectivity check gives the network message; otherwise the current source is
     * blamed and the user is invited to switch.
     */
    final void onChapterSourceError(Throwable throwable) {
        if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showToast("网络不可用，请检查网络");
        } else {
            view.showToast("当前书源不可用，尝试换源阅读！");
        }
        view.hideLoading();
    }

    final void onReleaseError(Throwable throwable) {
        view.hideLoading();
    }

    final void onSimpleError(Throwable throwable) {
        view.hideLoading();
    }

    /**
     * Uses the same network check as onChapterSourceError, with the server message taking priority
     * for an ApiException, but this method does not hide the loading indicator.
     */
    final void showError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            view.showToast(((ApiException) throwable).getMsg());
        } else {
            if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
                view.showToast("网络不可用，请检查网络");
            } else {
                view.showToast("当前书源不可用，尝试换源阅读！");
            }

        }
    }

    static void ignoreError(Throwable throwable) {

    }

    static void logError(Throwable throwable) {
        timber.log.Timber.d("throwable = " + throwable.toString());
    }

    static void onNoop() {

    }

    static void onNoopComplete() {

    }

    final void onLoadComplete() {
        view.hideLoading();
    }

    final void onRequestComplete() {
        view.hideLoading();
    }

    static void onNoopAction() {

    }

    static void onNoopNext() {

    }


    /**
     * Replaces the book, creates a new chapter loader bound to it and records it as the last-read
     * book.
     */
    public void setBook(BookListsBean book) {
        this.book = book;
        chapterLoader = new ChapterRepository(bookApi, book);
        CollectionManager.getInstance().saveLastReadBook(book);
    }

    /**
     * The swatch view is tagged with its theme id. A click marks only this swatch, applies and
     * saves the theme, and unchecks the night switch for any theme other than 6. The swatch starts
     * selected when the saved theme equals its own.
     */
    View createColorItem(final int theme, int colorbg, int textColor) {
        View item = LayoutInflater.from(view).inflate(R.layout.item_page_color, null, false);
        item.setTag(theme);
        final PageBgSelectorView pg = findColorView(item);

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (View pgItem : pageColorViews) {
                    findColorView(pgItem).setSed(false);
                }
                pg.setSed(true);
                ((ReadActivity) view).applyTheme(theme);
                ChapterIndexStore.getInstance().setReadTheme(theme);
                if (theme != 6) {
                    ((ReadActivity) view).settingNight.setChecked(false);
                }
            }
        });
        pg.setPbgColor(colorbg);
        pg.setTextColor(textColor);
        if (ChapterIndexStore.getInstance().getReadTheme() == theme) {
            pg.setSed(true);
        }
        return item;
    }

    /**
     * The parameter shadows the presenter's view field, so the lookup runs inside the given swatch
     * item.
     */
    PageBgSelectorView findColorView(View view) {
        return (PageBgSelectorView) view.findViewById(R.id.pg);
    }

    public void ensureTimerRunning() {
        if (readTimer != null) {
            readTimer.ensureTimerRunning();
        }
    }

    public void attachView(ReadView readView) {
        if (adView != null) {
            adView.setReadView(readView);
        }
        adView.loadAllSlots();
    }

    /**
     * Fetches details only when the book is not collected or has no stored source id. Errors are
     * dropped, and fillBook will not replace a book that is already set.
     */
    void loadBookDetail(String bookId) {
        BookListsBean bean = CollectionManager.getInstance().findBook(bookId);
        if (bean == null || TextUtils.isEmpty(bean.getZssqBookSource())) {
            addSubscription(
                    bookApi.getBookDetail(bookId)
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe((bookDetail) -> fillBook(bookDetail),
                                    (throwable) -> ignoreError(throwable),
                                    () -> onNoopNext()
                            ));
        }
    }

    /**
     * Any failure while starting the view intent, such as no app able to handle the link, is
     * logged instead of thrown.
     */
    public void openInBrowser(Context context, String link) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri data = Uri.parse(link);
            intent.setData(data);
            context.startActivity(intent);
        } catch (Exception e) {
            timber.log.Timber.e(e, "error while open browser!");
        }
    }


    /**
     * chapterIndex is passed through unchanged to the activity along with the loaded chapter.
     */
    public void loadChapter(String chapterId, final int chapterIndex) {
        addSubscription(
                chapterLoader.loadChapter(chapterId)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new rx.Observer<Chapter>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // An ApiException shows the server message but leaves the loading
                                // indicator up; only the other branch hides it.
                                if (throwable instanceof ApiException) {
                                    ((ReadActivity) view).showToast(((ApiException) throwable).getMsg());
                                } else {
                                    if (!NetworkUtils.isNetworkAvailable(((ReadActivity) view).getBaseContext())) {
                                        ((ReadActivity) view).showToast("网络不可用，请检查网络");
                                    } else {
                                        ((ReadActivity) view).showToast("获新章节内容失败");
                                    }
                                    ((ReadActivity) view).hideLoading();
                                }
                            }

                            @Override
                            public void onNext(Chapter chapter) {
                                ((ReadActivity) view).loadChapter(chapter, chapterIndex);
                            }
                        }));
    }


    /**
     * The meaning of source depends on the picked entry: for type 0 it is compared with the
     * entry's _id, otherwise with the entry's type as text. Re-picking the current source does
     * nothing. For example, with source "1", picking a type 1 entry keeps it, while picking type 2
     * calls switchSource.
     */
    public void showSourceDialog(final String bookId, final String source, final List<BookSource> sources) {
        BookSourceDialog.showSourceDialog(view, bookId, source, sources, new BookSourceDialog.SourceSelectionListener() {
            @Override
            public boolean onSourceSelected(BookSource bookSource) {
                if (bookSource != null) {
                    if (bookSource.type == 0) {
                        if (!bookSource._id.equals(source)) {
                            switchSource(bookId, bookSource);
                        }
                    } else {
                        if (!source.equals("" + bookSource.type)) {
                            switchSource(bookId, bookSource);
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });
    }

    /**
     * When the book is already collected, no request is made and finish is not triggered from
     * here.
     */
    void addToShelfIfNeeded(boolean finish) {
        if (!CollectionManager.getInstance().containsBook(book._id)) {
            addSubscription(
                    bookApi.getBookDetail(book._id)
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe(
                                    (bookDetail) -> onAddedToShelf(finish, bookDetail),
                                    (throwable) -> onAddShelfError(finish, throwable),
                                    () -> finishIfNeeded(finish)
                            ));
        }
    }

    /**
     * Unlike createColorItem, this does not save the theme or touch the night switch, and the
     * swatch never starts selected.
     */
    View createBitmapColorItem(final int theme, final int bitMap, int textColor) {
        View item = LayoutInflater.from(view).inflate(R.layout.item_page_color, null, false);
        item.setTag(theme);
        final PageBgSelectorView pg = findColorView(item);

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (View pgItem : pageColorViews) {
                    findColorView(pgItem).setSed(false);
                }
                pg.setSed(true);
                ((ReadActivity) view).applyTheme(theme);
            }
        });
        pg.setBitMap(bitMap);
        pg.setTextColor(textColor);
        return item;
    }


    /**
     * The reading timer runs only while the screen is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (readTimer != null) {
            readTimer.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (readTimer != null) {
            readTimer.pause();
        }
    }

    /**
     * Ads and the timer are released before the base presenter detaches.
     */
    @Override
    public void detachView() {
        adView.releaseAds();
        readTimer.release();
        super.detachView();
    }

    /**
     * The ad-free config is stored on the application; failures are only logged.
     */
    public void loadInitialData() {
        addSubscription(
                bookApi.getAdFreeConfig()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe((config) -> saveAdFreeConfig(config),
                                (throwable) -> logError(throwable)));
    }

    public void resumeAds() {
        adView.loadAllSlots();
    }

    /**
     * A missing book yields a fresh empty bean that is not stored in the field.
     */
    public BookListsBean getBook() {
        return book != null ? book : new BookListsBean();
    }

    public String getBookId() {
        return book != null ? book._id : "";
    }

    /**
     * Uses the repository's fallback chapter loading; failures go to showError.
     */
    public void refreshSources() {
        addSubscription(
                chapterLoader.loadChaptersWithFallback()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe((chaptersInfo) -> onChapterInfo(chaptersInfo), (throwable) -> showError(throwable),
                                () -> onNoopAction()));
    }

    public void drawAd(Canvas canvas) {
        adView.drawOneSlot(canvas);
    }

    public void drawAdAt(Canvas canvas, int offsety) {
        adView.drawAtOffset(canvas, offsety);
    }


    /**
     * Theme swatches are built and handed to the activity first. The ad manager then takes the
     * activity's read view, its three express ad containers and the application's ad config. The
     * timer is created with bookApi and 2 before the ad-free config request is made.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageColorList = ReaderTheme.buildThemeItems(0);
        bindPageColors();
        ADConfig adConfig = ((XApplication) view.getApplication()).getAdConfig();
        adView = new ReadAdManager(view, bookApi, ((ReadActivity) view).readView, adConfig,
                ((ReadActivity) view).expressAdContainerStart,
                ((ReadActivity) view).expressAdContainerEnd,
                ((ReadActivity) view).expressAdContainerEndS);
        readTimer = new ReadingTaskTimer(bookApi, 2);
        loadInitialData();


    }


    /**
     * Does nothing but show a toast when offline. For book type 1, the chapter list is fetched
     * first so the merged source entry gets its name, id and, when chapters exist, update time and
     * last chapter title; the chain then switches to loading sources for prepareSourceList. Other
     * types go straight to showSourceList.
     */
    public void loadChapterSource() {
        if (NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showLoading();
            if (book.type == 1) {
                addSubscription(bookApi.getChapterListByBookId(book.getZssqBookId())
                        .flatMap(new rx.functions.Func1<ChaptersInfo, Observable<List<BookSource>>>() {
                            @Override
                            public Observable<List<BookSource>> call(ChaptersInfo chaptersInfo) {
                                // The merged source entry placed at the top of the source list
                                zssqSource._id = "waibaozssqmixsouce";
                                zssqSource.name = "优质书源";
                                // Without chapters, updated and lastChapter keep whatever values
                                // they held before.
                                if (chaptersInfo != null && chaptersInfo.chapterInfo != null && chaptersInfo.chapterInfo.chapters != null && chaptersInfo.chapterInfo.chapters.size() > 0) {
                                    zssqSource.updated = chaptersInfo.chapterInfo.updated;
                                    zssqSource.lastChapter = chaptersInfo.chapterInfo.chapters.get(chaptersInfo.chapterInfo.chapters.size() - 1).title;
                                }
                                return chapterLoader.loadBookSources();
                            }

                        })
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
                        .subscribe((bookSources) -> prepareSourceList(bookSources),
                                (throwable) -> onSimpleError(throwable),
                                () -> onRequestComplete()));
            } else {
                addSubscription(chapterLoader.loadBookSources()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
                        .subscribe((bookSources) -> showSourceList(bookSources),
                                (throwable) -> onReleaseError(throwable),
                                () -> onLoadComplete()));
            }
        } else {
            view.showToast("网络不可用，请检查网络");
        }
    }

    /**
     * An endIndex of 0 selects a plain colour swatch, with step as the background colour. Any
     * other value selects a bitmap swatch, with offset as the image. In both cases startIndex is
     * the theme id and count is the text colour.
     */
    void bindPageColors() {
        for (ChapterRange color : pageColorList) {
            if (color.endIndex == 0) {
                pageColorViews.add(createColorItem(color.startIndex, color.step, color.count));
            } else {
                pageColorViews.add(createBitmapColorItem(color.startIndex, color.offset, color.count));
            }
        }
        ((ReadActivity) view).setBackgroundViews(pageColorViews);
    }


    public String getSourceName() {
        return book != null ? book.sourceName : "";
    }

    /**
     * Confirm adds the book and then finishes; cancel finishes at once.
     */
    public void showAddShelfDialog() {
        if (addShelfDialog == null) {
            addShelfDialog = new CommitDialog(view, "取消", "确定", "加入书架");
            addShelfDialog.setListener(new CommitDialog.CommitListener() {
                @Override
                public boolean onConfirm() {
                    addToShelfIfNeeded(true);
                    return false;
                }

                @Override
                public boolean onCancel() {
                    ((ReadActivity) view).finish();
                    return false;
                }
            });
        }
        // Offer the shelf only after five minutes of reading a book not yet collected
        if (System.currentTimeMillis() - startTime > 5 * 60 * 1000 && !CollectionManager.getInstance().containsBook(book._id)) {
            addShelfDialog.showMessage("加入书架，下次继续阅读ヽ(ﾟ▽ﾟ)ノ");
        } else {
            view.finish();
        }
    }

    /**
     * The listener is attached only once, when the dialog is first created; every call shows the
     * same reason list.
     */
    void showReportDialog() {
        if (reportDialog == null) {
            reportDialog = new LstDialog(view);
            reportDialog.setSelectionListener(new ReadFeedbackListener(this));
        }
        reportDialog.showWithItems(reportReasons);
    }


}
