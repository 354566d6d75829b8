package com.lorrinor.read.ui.bookshelf;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.x.mvp.base.recycler.RecyclerFragmentPresenter;
import com.x.service.api.ApiException;
import com.x.service.api.ApiFacade;
import com.x.service.entity.BookListsBean;
import com.lorrinor.read.manager.CollectionManager;
import com.lorrinor.read.manager.EventPoster;
import com.lorrinor.read.ui.user.TodayTaskActivity;
import com.lorrinor.read.ui.user.login.LoginActivity;
import com.lorrinor.read.utils.EventStatUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter of the shelf tab: shows the books kept by CollectionManager in the chosen order, sends
 * their ids to the server on pull-to-refresh and opens the sign-in task from the shelf's entry.
 */
public class BookshelfPresenter extends RecyclerFragmentPresenter<BookshelfFragment> {
    ApiFacade service;

    BookshelfPresenter(ApiFacade service) {
        this.service = service;
    }

    @Override
    public void attachView(BookshelfFragment view) {
        super.attachView(view);
        RxBus.get().register(this);
    }

    @Override
    public void detachView() {
        RxBus.get().unregister(this);
        super.detachView();
    }

    /** The sort popup posts a RefreshEvent once the order changed. */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRefresh(EventPoster.RefreshEvent event) {
        if (view != null) loadCachedBooks();
    }

    public void loadCachedBooks() {
        view.showBooks(CollectionManager.getInstance().getSortedBooks());
    }

    /** Sends the shelf's book ids to the server (XApplication's SYS_BOOKS handler) and redraws. */
    public void syncBooks() {
        List<BookListsBean> books = CollectionManager.getInstance().loadCollection();
        if (books != null && !books.isEmpty()) {
            StringBuilder ids = new StringBuilder();
            for (BookListsBean book : books) {
                ids.append(ids.length() == 0 ? "" : ",").append(book._id);
            }
            EventPoster.postBooksSync(ids.toString());
        }
        loadCachedBooks();
        view.refreshComplete();
    }

    /** Counts the tap on the shelf's bottom activity image before it opens. */
    public void showShelfTip() {
        EventStatUtils.reportGameCenterEntry(view.getContext(), "书架");
    }

    /** Signs in for today's task, as the store's sign-in shortcut does. */
    public void loadTaskStatus() {
        addSubscription(service.sign()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(base -> TodayTaskActivity.startWithRewardDialog(view.getContext()), e -> {
                    if (e instanceof ApiException && ((ApiException) e).getCode() == ApiException.ERROR_NO_LOGIN) {
                        LoginActivity.start(view.getContext(), 1);
                    } else if (e instanceof ApiException && ((ApiException) e).getCode() == 1) {
                        TodayTaskActivity.start(view.getContext());
                    }
                }));
    }

    @Override
    public void loadMore(int page) {
    }

    @Override
    public void refreshData() {
        loadCachedBooks();
    }
}
