/*
 * Loads lists of books for BookLstFragment from ApiFacade, picking the request by the TYPE
 * fragment argument and paging with an offset and a page size of 20. Each request runs on the io
 * scheduler, is observed on the Android main thread and is registered with addSubscription.
 * Results return through small callback objects such as BookLstPageAction into handleBookList,
 * which updates the view and loadMoreEnabled. refresh, reload and loadMore all funnel into
 * loadBooks, while loadBookDetail fetches one book and saves it through addToShelf.
 */
package com.lorrinor.read.ui.book;

import com.x.mvp.base.recycler.RecyclerFragmentPresenter;
import com.x.service.api.ApiFacade;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookList;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.CatsList;
import com.x.service.entity.RecommendTypeList;
import com.x.service.entity.TagList;
import com.x.service.entity.user.UserInfo;
import com.lorrinor.read.manager.CollectionManager;
import com.lorrinor.read.utils.EventStatUtils;
import com.lorrinor.read.utils.NetworkUtils;
import com.lorrinor.read.utils.ServerTrackUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.schedulers.Schedulers;

class BookLstFragmentPresenter extends RecyclerFragmentPresenter<BookLstFragment> {

    ApiFacade service;

    BookLstFragmentPresenter(ApiFacade service) {
        this.service = service;
    }

    /**
     * p_base is the offset loadBooks was called with: 0 replaces the shown list, any other value
     * appends. On an empty or missing result load-more turns off, the empty view appears only for
     * offset 0, and an empty list is still appended; for example, offset 40 returning 13 books
     * appends them and disables load-more.
     */
    final void handleBookList(int p_base, BookList bookList) {
        if (bookList != null && bookList.books != null&& bookList.books.size() > 0) {
            // a full page of 20 means more pages may follow
            if(bookList.books.size()==20){
                loadMoreEnabled = true;
            }else {
                loadMoreEnabled = false;
            }
            if(p_base==0) {
                view.updateBookList(bookList.books);
            }else {
                view.addBooks(bookList.books);
            }
        } else {
            loadMoreEnabled = false;
            if(p_base==0) {
                view.showEmptyView();
            }
            view.addBooks(new ArrayList<BookListsBean>());
        }
        view.refreshComplete();
        view.hideLoading();
    }


    /**
     * Receives the detail fetched by loadBookDetail, converts it with buildBean, stores it through
     * CollectionManager and shows a fixed confirmation toast.
     */
    void addToShelf(BookDetail bookDetail) {
        view.hideLoading();
        BookListsBean bookListsBean = bookDetail.buildBean();
        CollectionManager.getInstance().addBook(bookListsBean);
        view.showToast("已加入书架");


    }

    /**
     * Only the books of the first recommendation group are shown, and load-more is off in both
     * branches since loadBookById takes no offset.
     */
    void handleRecommend(RecommendTypeList recommendTypeList) {

        if (recommendTypeList != null && recommendTypeList.list != null && recommendTypeList.list.size() > 0) {
            loadMoreEnabled = false;

            view.updateBookList(recommendTypeList.list.get(0).books);
        } else {
            loadMoreEnabled = false;
            view.showEmptyView();
        }
        view.refreshComplete();
        view.hideLoading();

    }

    /**
     * The toast appears only when no network is available; the refresh indicator and loading view
     * are ended in every case.
     */
    void handleError(Throwable throwable) {
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast("网络不可用，请检查网络");
        }
        view.refreshComplete();
        view.hideLoading();

    }

    void finishWithError(Throwable throwable) {
        view.refreshComplete();
        view.hideLoading();

    }


    void hideProgressOnError(Throwable throwable) {

        view.hideLoading();
    }
    final void finishRefresh() {
        view.refreshComplete();
        view.hideLoading();
    }
    final void finishLoadMore() {
        view.refreshComplete();
        view.hideLoading();
    }

    final void hideProgress() {
        view.hideLoading();
    }

    String getArgString(String key){
        return view.getArguments().getString(key);
    }
    @Override
    public void loadMore( int p) {
        loadBooks(p);
    }

    void loadBookDetail(BookListsBean bean){
        view.showLoading();
        addSubscription(service.getBookDetail(bean._id).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(BookLstAddToShelfAction.create(this), BookLstErrorHandler.create(this), BookLstFinishAction.create(this)));
    }

    TagList.Tag getArgTag(String key){
        return (TagList.Tag) view.getArguments().getSerializable(key);
    }
    /**
     * Types 2 to 5, 7 and any other value request 20 books from offset p; type 1 fetches by the
     * bookId argument with no paging, and type 6 hands off to loadBookById and returns before the
     * shared subscription below.
     */
    void loadBooks(final int p) {
        Observable<BookList> observable;
        switch (getType()) {
            case 1:
                observable = service.getBooksByIds(getArgString("bookId"));
                break;
            case 2:
                observable = service.getBooksByCat(getArgCat("cat"), p, 20);
                break;
            case 3:
                observable = service.getBooksByAuthor(getArgString("author"), p, 20);
                break;
            case 4:
                observable = service.getBooksByRank(getArgString("RangeId"), p, 20);
                break;
            case 5:
                observable = service.getBooksByTag(getArgTag("tag"), p, 20 ,0);
                break;
            case 6:
                loadBookById();
                return;
            case 7:
                UserInfo.User user = service.getCurrentUser();
                // With no signed-in user, an empty id is reported to ServerTrackUtils.
                String userId = (user != null ? user.id : "");
                EventStatUtils.reportSearchBook(view.getContext(), getArgString("query"));
                ServerTrackUtils.reportSearchBook(view.getContext(), getArgString("query"), userId);
                observable = service.searchBooks(getArgString("query"), p, 20);
                break;
            default:
                observable = service.searchBooks(getArgString("query"), p, 20);
                view.hideLoading();
                break;
        }

        // BookLstPageAction captures p so handleBookList can tell a first page from a later one
        // even if another request starts meanwhile.
        addSubscription(observable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(BookLstPageAction.create(this, p), ErrorCallbackA.of(this), VoidCallbackA.of(this)));
    }

    CatsList.Cat getArgCat(String key){
        return (CatsList.Cat) view.getArguments().getSerializable(key);
    }

    @Override
    public void refreshData() {

    }

    /**
     * Loads from offset 0 only when the view holds no books, so calling it again after a
     * successful load does nothing.
     */
    public void refresh() {
        if (!view.hasBooks()) {
            view.showLoading();
            loadBooks(0);
        }
    }

    /**
     * Unlike refresh, always refetches from offset 0 and replaces the list, without showing the
     * loading view first.
     */
    public void reload() {
        loadBooks(0);
    }

    /**
     * A missing TYPE argument gives 0, which takes the default search branch of loadBooks.
     */
    int getType() {
        return view.getArguments().getInt("TYPE", 0);
    }

    void loadBookById() {
        addSubscription(service.getRecommendTypes(getArgString("bookId"))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RecommendTypeCallback.of(this), ErrorCallbackB.of(this), VoidCallbackB.of(this)));
    }
}
