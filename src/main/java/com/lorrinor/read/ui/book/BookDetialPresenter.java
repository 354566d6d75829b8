/*
 * Drives a book detail screen. onCreate calls loadDetail, which fetches the detail on an io
 * thread, merges source fields from a shelved or last-read copy, and falls back to that local copy
 * if the request fails. The result is delivered to onDetailLoaded on the main thread.
 * onDetailLoaded stores bookDetail, syncs the shelf copy, binds the view, and starts follow-up
 * loads for author books, tag books and category adverts. Small Action and Func classes route each
 * Rx callback back to a presenter method. The open methods and toggleShelf return early while
 * bookDetail is still null.
 */
package com.lorrinor.read.ui.book;

import android.accounts.NetworkErrorException;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.x.mvp.base.presenter.BasePresenter;
import com.x.service.api.ApiFacade;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookDetialCategory;
import com.x.service.entity.BookList;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.TagList;
import com.lorrinor.read.manager.CacheManager;
import com.lorrinor.read.manager.CollectionManager;
import com.lorrinor.read.manager.ReadingTaskTimer;
import com.lorrinor.read.ui.dialog.CommitDialog;
import com.lorrinor.read.ui.read.ChaptersActivity;
import com.lorrinor.read.ui.read.ReadActivity;
import com.lorrinor.read.utils.NetworkUtils;
import com.lorrinor.read.utils.ToastUtils;

import java.util.Iterator;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class BookDetialPresenter extends BasePresenter<BookDetialActivity> {


    /**
     * Assigned only in onDetailLoaded, so it stays null until the first detail arrives.
     */
    BookDetail bookDetail;
    BookDetialCategory category;
    ApiFacade service;
    /**
     * Created lazily by showDisclaimer and reused on later calls.
     */
    CommitDialog tipDialog;
    /**
     * Cached by buildShareWeb after the first build that has a current user.
     */
    UMWeb shareWeb;
    /**
     * File count from CacheManager for this book, passed to bindDetail.
     */
    int bookShelfId;
    ReadingTaskTimer shareRecord;

    BookDetialPresenter(ApiFacade service) {
        this.service = service;
    }

    /**
     * Passed to ShareAction in share. Every outcome shows a toast, and only a successful share
     * also creates a ReadingTaskTimer and fetches tasks.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Each success replaces shareRecord with a new timer.
            shareRecord = new ReadingTaskTimer(service, 7);
            shareRecord.fetchTasks(7, "8");
            ToastUtils.showLongToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showLongToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showLongToast("分享取消");
        }
    };

    void handleCategory(BookDetialCategory cat) {
        category = cat;
        view.bindGameAd(cat);
    }

    void showSimilarBooks(BookList bookSet) {
        view.bindSameAuthor(bookSet.books);
    }

    void showNetworkError(Throwable error) {
        // Failures only change the view when the device is offline; otherwise the same-author
        // section stays as it was.
        if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showMessage("网络不可用，请检查网络");
            view.bindSameAuthor(null);
        }
    }

    // Drops the book being viewed from the list
    Observable excludeCurrentBook(final BookList result) {

        // The work runs at subscription, which in loadAuthorBooks happens on the io thread. At
        // most one entry is removed: the first whose non-empty _id equals bookDetail._id. For
        // example, books A, B (current), C emit A, C. The list is changed in place, and a null or
        // empty list is emitted unchanged.
        return Observable.create(new Observable.OnSubscribe<BookList>() {
            @Override
            public void call(Subscriber<? super BookList> subscriber) {
                BookListsBean find = null;
                if (result != null && result.books != null && result.books.size() > 0) {
                    Iterator<BookListsBean> itr = result.books.iterator();
                    while (itr.hasNext()) {
                        BookListsBean data = itr.next();
                        // bookDetail is non-null here because loadAuthorBooks is started from
                        // onDetailLoaded only after bookDetail is assigned.
                        if (!TextUtils.isEmpty(data._id) && data._id.equals(bookDetail._id)) {
                            find = data;
                            break;
                        }
                    }

                    if (find != null) {
                        result.books.remove(find);
                    }
                }
                subscriber.onNext(result);
                subscriber.onCompleted();

            }
        });
    }

    void onDetailLoaded(BookDetail result) {
        view.hideProgress();
        bookDetail = result;
        bookShelfId = CacheManager.getInstance().countCacheFiles(view, result._id);
        // When the book is on the shelf, the stored copy takes the fresh source and type fields
        // and is saved back.
        BookListsBean book = CollectionManager.getInstance().findBook(result._id);
        if (book != null) {
            book.setZssqBookSource(result.getZssqBookSource());
            book.setZssqBookId(result.getZssqBookId());
            book.sourceName = result.sourceName;
            book.type = result.type;
            book.defSource = result.defSource;
            book.defSourceName = result.defSourceName;
            CollectionManager.getInstance().updateBookInfo(book);
        }
        view.bindDetail(result, bookShelfId);

        // These loads start after bookDetail is set, which excludeCurrentBook relies on.
        // result.cat must be non-null, because loadRelated reads its _id.
        loadAuthorBooks(result.author);
        loadTagBooks(result.cat);
        loadRelated(result.cat._id);
    }

    void onDetailError(Throwable error) {
        // Serves as the tag-list error handler. It clears the same-tag section only when offline
        // but always hides progress.
        if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showMessage("网络不可用，请检查网络");
            view.bindSameTag(null);
        }
        view.hideProgress();
    }

    // Drops the book being viewed from the list
    Observable convertCategory(final BookList result) {

        // Same filtering as excludeCurrentBook: removes the first entry whose _id matches the
        // current book and then emits the list.
        return Observable.create(new Observable.OnSubscribe<BookList>() {
            @Override
            public void call(Subscriber<? super BookList> subscriber) {
                BookListsBean find = null;
                if (result != null && result.books != null && result.books.size() > 0) {
                    Iterator<BookListsBean> itr = result.books.iterator();
                    while (itr.hasNext()) {
                        BookListsBean data = itr.next();
                        if (!TextUtils.isEmpty(data._id) && data._id.equals(bookDetail._id)) {
                            find = data;
                            break;
                        }
                    }

                    if (find != null) {
                        result.books.remove(find);
                    }
                }
                subscriber.onNext(result);
                subscriber.onCompleted();

            }
        });
    }

    void hideProgressOnError(Throwable throwable) {
        if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showMessage("网络不可用，请检查网络");
        }
        view.hideProgress();
    }

    /**
     * Called from BookDetailMapFunc inside loadDetail's flatMap.
     */
    Observable mergeDetail(BookDetail bookdetail) {
        return mergeLocalDetail(bookdetail);
    }

    void showBookList(BookList result) {
        view.bindSameTag(result.books);
    }

    void onListError(Throwable throwable) {
        // Reached from loadDetail only after localDetailOrError has also failed.
        if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showMessage("网络不可用，请检查网络");
        }
        view.hideProgress();
    }

    /**
     * These two empty methods back EmptyHandlerAction and EmptyCallbackAction, which serve as
     * completion callbacks for the author and tag loads.
     */
    static void emptyHandler() {
    }

    static void emptyCallback() {
    }

    final void refreshView() {
        view.hideProgress();
    }

    public BookDetail getBookDetail() {
        return bookDetail;
    }

    // Copies the source info of a shelved or last-read copy onto the loaded detail
    Observable<BookDetail> mergeLocalDetail(final BookDetail detail) {

        // Emits exactly one detail and completes in either branch. The shelf copy wins when both
        // exist: if book X is shelved and also last read, the shelf copy supplies the fields. Only
        // the zssq id, zssq source and sourceName are copied; the other server fields stay.
        return Observable.create(new Observable.OnSubscribe<BookDetail>() {
            @Override
            public void call(Subscriber<? super BookDetail> subscriber) {
                BookListsBean local = CollectionManager.getInstance().findBook(detail._id);
                BookListsBean read = CollectionManager.getInstance().getLastReadBook();
                // Checking read for null before comparing ids keeps an empty last-read record from
                // throwing.
                if (local != null || (read != null && read._id.equals(detail._id))) {
                    BookDetail bkLocal = null;
                    if (local == null) {
                        bkLocal = read.buildBean();
                    } else {
                        bkLocal = local.buildBean();
                    }
                    detail.setZssqBookId(bkLocal.getZssqBookId());
                    detail.setZssqBookSource(bkLocal.getZssqBookSource());
                    detail.sourceName = bkLocal.sourceName;
                    subscriber.onNext(detail);
                    subscriber.onCompleted();
                } else {
                    subscriber.onNext(detail);
                    subscriber.onCompleted();
                }

            }
        });
    }

    // Emits the shelved or last-read copy of the book, or an error when there is none
    Observable<BookDetail> localDetailOrError(final String bookId) {
        // Used by onErrorResumeNext in loadDetail, so any upstream failure turns into this lookup.
        // With no local copy, a NetworkErrorException goes on to DetailErrorAction.
        return Observable.create(new Observable.OnSubscribe<BookDetail>() {
            @Override
            public void call(Subscriber<? super BookDetail> subscriber) {
                BookListsBean local = CollectionManager.getInstance().findBook(bookId);
                BookListsBean read = CollectionManager.getInstance().getLastReadBook();
                if (local != null || (read != null && read._id.equals(bookId))) {
                    // Prefers the shelf copy over the last-read one.
                    subscriber.onNext(local == null ? read.buildBean() : local.buildBean());
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new NetworkErrorException());
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base setup in super.onCreate runs before the detail load begins.
        loadDetail();
    }

    public void share(SHARE_MEDIA platform) {
            // buildShareWeb fills shareWeb first. It returns null and leaves shareWeb unset when
            // there is no current user.
            buildShareWeb();
            new ShareAction(view).withText(view.getLongIntro())
                    .withMedia(shareWeb)
                    .setPlatform(platform)
                    .setCallback(shareListener)
                    .share();
    }

    void loadTagBooks(TagList.Tag tag) {
        // The request runs on the io thread, and callbacks come on the main thread, where view
        // methods are called. Results pass through BookLstMapper before showBookList.
        addSubscription(
                service.getBooksByTag(tag, 0, 4, 1)
                        .flatMap(BookLstMapper.create(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(BookListAction.create(this), BookDetailErrorAction.create(this), EmptyCallbackAction.create())
        );
    }

    /**
     * Despite the parameter name, onDetailLoaded passes the category _id here, and the adverts go
     * to BookLstCategoryAction.
     */
    void loadRelated(String bookId) {
        addSubscription(
                service.getAdvertsByCategory(bookId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(BookLstCategoryAction.create(this), BookLstErrorAction.create(this))
        );
    }

    void loadAuthorBooks(String author) {
        // Asks for author books with 0 and 4, drops the current book, and binds the rest as
        // similar books.
        addSubscription(
                service.getBooksByAuthor(author, 0, 4)
                        .flatMap(BookListMapFunc.create(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(BookListShowAction.create(this), ErrorShowAction.create(this), EmptyHandlerAction.create())
        );
    }

    void loadDetail() {
        view.showProgress();
        // The book id comes from the intent extra "id".
        String bookId = view.getIntent().getStringExtra("id");
        // onErrorResumeNext sits after flatMap, so a failure in either the request or the merge
        // falls back to the local copy.
        addSubscription(
                service.getBookDetail(bookId)
                        .flatMap(BookDetailMapFunc.create(this))
                        .onErrorResumeNext(localDetailOrError(bookId))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(BookDetailAction.create(this), DetailErrorAction.create(this), BookLstActivityStartAction.create(this))
        );
    }

    void openAuthor() {
        if (bookDetail != null)
            BookLstActivity.startWithAuthor(view, bookDetail.author);
    }

    void openRead() {
        if (bookDetail != null) {
            ReadActivity.start(view, bookDetail);
        }
    }

    void openChapters() {
        if (bookDetail != null) {
            ChaptersActivity.start(view, bookDetail);
        }
    }

    void openChaptersFromStart() {
        // Opens the chapter list at position 1.
        if (bookDetail != null) {
            ChaptersActivity.startAtPosition(view, bookDetail, 1);
        }
    }

    void openCategory() {
        if (bookDetail != null) {
            BookLstActivity.startWithTag(view, bookDetail.cat);
        }
    }

    void toggleShelf() {
        if (bookDetail != null) {
            // Toggles shelf membership for the current book: removes it if present, otherwise adds
            // a bean built from the detail, then updates the button to the new state.
            if (CollectionManager.getInstance().containsBook(bookDetail._id)) {
                //已经在书架里了 删除。
                CollectionManager.getInstance().removeBook(bookDetail._id);
                view.updateShelfButton(false);
            } else {
                //加入书架。
                BookListsBean book = bookDetail.buildBean();
                CollectionManager.getInstance().addBook(book);
                view.updateShelfButton(true);
            }
        }
    }

    public void showDisclaimer() {
        if (tipDialog == null)
            tipDialog = new CommitDialog(view);
        // The listener is set again on every call; confirming opens the reader.
        tipDialog.setListener(new CommitDialog.CommitListener() {
            @Override
            public boolean onConfirm() {
                openRead();
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });


        tipDialog.showMessage("你将查看的小说内容由第三方网站提供，本软件仅提供技术转码服务，以便给您更好的阅读体验，您也可以根据页面指引直接浏览原网页。");

    }

    public UMWeb buildShareWeb() {
        // Returns the cached share object when present. Without a current user it returns null and
        // caches nothing, so a later call tries again.
        if (shareWeb != null)
            return shareWeb;

        if (service.getCurrentUser() == null) {
            return null;
        }
        // The share URL embeds the view's book id as a query parameter.
        String url = "http://share.example/"+"/h5/share/bookdetail?bookId="+view.getBookId();

        UMImage image = new UMImage(view, view.getCover());//网络图片
        shareWeb = new UMWeb(url, view.getBookTitle(), view.getLongIntro(), image);
        return shareWeb;
    }
}
