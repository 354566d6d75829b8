package com.lorrinor.read.ui.bookshelf;

import com.x.mvp.base.recycler.RecyclerActivityPresenter;
import com.x.service.api.ApiFacade;
import com.x.service.entity.BookListsBean;
import com.lorrinor.read.manager.CacheManager;
import com.lorrinor.read.manager.ChapterIndexStore;
import com.lorrinor.read.manager.CollectionManager;
import com.lorrinor.read.ui.dialog.CommitDialog;
import com.lorrinor.read.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description：批量编辑书籍 Presenter
 */

class ShelfEditPresenter extends RecyclerActivityPresenter<ShelfEditFragment> {
    /**
     * Full shelf list from the last loadBooks call. It can be null when CollectionManager returns
     * none, and loadBooks guards for that.
     */
    List<BookListsBean> allBooks;
    HashMap<String, BookListsBean> bookMap = new HashMap<>();

    /**
     * Book ids in shelf order joined with "_", rebuilt from scratch on every loadBooks call.
     */
    String bookIds = "";
    CommitDialog deleteDialog;
    List<BookListsBean> selectedBooks = new ArrayList<>();

    ApiFacade bookService;
    ShelfEditPresenter(ApiFacade bookService) {
        this.bookService = bookService;
    }

    /**
     * List.contains matches through BookListsBean.equals, so a book reloaded as a new object
     * matches only if equals says so.
     */
    public boolean isSelected(BookListsBean book) {
        return (selectedBooks.contains(book));
    }

    public void selectBook(BookListsBean book) {
        selectedBooks.add(book);
        view.updateSelection(selectedBooks);
    }

    @Override
    public void onStart() {
        super.onStart();
        loadBooks();
    }

    public void deselectBook(BookListsBean book) {
        selectedBooks.remove(book);
        view.updateSelection(selectedBooks);
    }

    /**
     * 刷新本地书籍状态
     */
    void refreshBookState(BookListsBean book) {
        // Unread count is chaptersCount minus the first progress value. For example, 120 chapters
        // with progress [30, ...] gives 90.
        int[] readProgress = ChapterIndexStore.getInstance().
                getReadProgress(book._id);
        book.unreadCont = book.chaptersCount -
                (readProgress[0]);
        // haveSave is true only when at least one cache file exists for this book id.
        if (CacheManager.getInstance().countCacheFiles(view,
                book._id) > 0) {
            book.haveSave = true;
        } else {
            book.haveSave = false;
        }
    }


    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void loadMore(int pageIndex) {

    }

    public void clearSelection() {
        selectedBooks.clear();
        view.updateSelection(selectedBooks);
    }

    /**
     * This toggles on emptiness. If even one book is selected, everything is cleared instead of
     * selecting the rest. showBooks redraws so the marks refresh.
     */
    public void toggleSelectAll() {
        if (selectedBooks.isEmpty()) {
            selectedBooks.addAll(allBooks);
        } else {
            selectedBooks.clear();
        }
        view.updateSelection(selectedBooks);
        view.showBooks(allBooks);
    }

    public void deleteSelectedBooks() {
        // An empty selection does nothing. Removal runs on the io thread, and the three callbacks
        // are delivered on the main thread.
        if (selectedBooks.size() > 0) {
            view.showLoading();
            Subscription sub = Observable.create((Observable.OnSubscribe<String>) subscriber -> {
                CollectionManager.getInstance().removeBooks(selectedBooks, true);
                // Emits exactly one empty string, so the success action runs once before
                // completion.
                subscriber.onNext("");
                subscriber.onCompleted();
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                    subscribe(ShelfEditSuccessAction.create(this), ShelfEditErrorAction
                            .create(this), ShelfEditCompleteAction.create(this));
            // Kept with the presenter's other subscriptions.
            this.addSubscription(sub);
        }
    }

    /**
     * Reloads from CollectionManager, rebuilds bookIds and per-book state, then passes the list to
     * the view, even when it is null or empty. Ids a, b, c give "a_b_c"; a single book gives just
     * its id.
     */
    void loadBooks() {
        allBooks = CollectionManager.getInstance().getSortedBooks();
        bookIds = "";//清空数据
        if (allBooks != null && allBooks.size() > 0) {
            for (int i = 0; i < allBooks.size(); i++) {
                if (i != allBooks.size() - 1) {
                    bookIds += allBooks.get(i)._id + "_";
                } else {
                    bookIds += allBooks.get(i)._id;
                }
                refreshBookState(allBooks.get(i));
            }
        }
        view.showBooks(allBooks);
    }

    /**
     * The selection is cleared before reloading because deleted books drop out of the list.
     */
    void onDeleteSucceeded(String s) {
        view.hideLoading();
        clearSelection();
        loadBooks();
    }

    /**
     * Rx delivers either onError or onCompleted, never both, so loading must be hidden here on
     * failure.
     */
    void onDeleteError(Throwable t) {
        view.hideLoading();
    }

    /**
     * After a successful delete, hideLoading runs twice: once in onDeleteSucceeded and once here.
     */
    final void onDeleteCompleted() {
        view.hideLoading();
    }

    /**
     * The dialog is built once and reused. Its initial text is always replaced by updateTexts
     * before it is shown.
     */
    public void showDeleteConfirm() {
        if (deleteDialog == null) {
            deleteDialog = new CommitDialog(view,
                    "取消", "确定", "确认要删除3本书籍吗?");
        }
        deleteDialog.setListener(new CommitDialog.CommitListener() {
            @Override
            public boolean onConfirm() {
                deleteSelectedBooks();
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });
        int num = 0;
        if (selectedBooks != null && selectedBooks.size() > 0) {
            num = selectedBooks.size();
        }
        deleteDialog.updateTexts("取消",
                "确定", "\n确认要删除" + num + "本书籍吗?\n");
        // With nothing selected, no dialog appears. The screen opens the main recommend page and
        // closes itself.
        if (num > 0) {
            deleteDialog.showMessage(null);
        } else {
            // 未选择书籍时返回主页
            MainActivity.startMainAtRecommend(view);
            view.finish();
        }
    }
}
