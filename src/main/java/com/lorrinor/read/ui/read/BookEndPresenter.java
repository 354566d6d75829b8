/*
 * Drives the book-end screen. On creation it loads the book named by the intent's "id" extra,
 * shows it and copies its source fields into the shelf copy. It then loads books with the same
 * tag, minus the current one. Network calls subscribe on the io scheduler and deliver on the main
 * thread, through small Action and Func classes that call back into the package-private methods
 * here. The loaded bookDetail is shared state read by the list filter and by openBookList, so it
 * has to be set before the tag request starts.
 */
package com.lorrinor.read.ui.read;

import android.os.Bundle;
import android.text.TextUtils;

import com.x.mvp.base.presenter.BasePresenter;
import com.x.service.api.ApiFacade;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookList;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.TagList;
import com.lorrinor.read.manager.CollectionManager;
import com.lorrinor.read.ui.book.BookLstActivity;
import com.lorrinor.read.ui.main.MainActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class BookEndPresenter extends BasePresenter<BookEndActivity> {
  ApiFacade service;
  BookDetail bookDetail;

  BookEndPresenter(ApiFacade service) {
    this.service = service;
  }

  void loadBookFromIntent() {
    // The loading indicator is hidden again by whichever callback runs: success, error or
    // completion.
    view.showLoading();
    addSubscription(service.getBookDetail(view.getIntent().getStringExtra("id"))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(BookEndPresenterDetailHandler.create(this), BookEndPresenterDetailErrorHandler.create(this),
             BookEndPresenterDetailAction.create(this)));
  }

  void handleBookDetail(BookDetail bookDetail) {
    view.hideLoading();
    this.bookDetail = bookDetail;
    // Only books already on the shelf are updated. The server's source ids, names, type and
    // default source overwrite the stored values, so later chapter loads pick their endpoint from
    // the current source.
    BookListsBean localData = CollectionManager.getInstance().findBook(bookDetail._id);
    if(localData!=null){
      localData.setZssqBookSource(bookDetail.getZssqBookSource());
      localData.setZssqBookId(bookDetail.getZssqBookId());
      localData.sourceName = bookDetail.sourceName;
      localData.type = bookDetail.type;
      localData.defSource = bookDetail.defSource;
      localData.defSourceName = bookDetail.defSourceName;
      CollectionManager.getInstance().updateBookInfo(localData);
    }
    view.showDetail(bookDetail);
    // bookDetail is assigned above before this call because filterOutCurrentBook compares each
    // book against bookDetail._id.
    loadTagBooks(bookDetail.cat);
  }

  void handleLoadError(Throwable error) {
    view.hideLoading();
  }

  final void dismissProgress() {
    view.hideLoading();
  }

  void loadTagBooks(final TagList.Tag tag) {
    addSubscription(service.getBooksByTag(tag, 0, 4, 0)
        .flatMap((rx.functions.Func1) BookEndPresenterListMapper.create(this))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(BookEndPresenterListHandler.create(this), BookEndPresenterListErrorHandler.create(this),
            BookEndPresenterNoopAction.instance()));
  }

  Observable filterOutCurrentBook(final BookList books) {
    return Observable.create(new Observable.OnSubscribe<BookList>() {
      @Override
      public void call(Subscriber<? super BookList> subscriber) {
        // A null or empty list passes through unchanged. Otherwise the first book whose non-empty
        // _id equals the current book's id is removed, so at most one entry drops out.
        if (books != null && books.books != null && books.books.size() > 0) {
          BookListsBean filterBook = null;
          for (BookListsBean book : books.books) {
            if (!TextUtils.isEmpty(book._id) && book._id.equals(bookDetail._id)) {
              filterBook = book;
              break;
            }
          }
          if (filterBook != null) {
            books.books.remove(filterBook);
          }
        }
        subscriber.onNext(books);
        subscriber.onCompleted();
      }
    });
  }

  void showBookList(BookList books) {
    ((BookEndActivity) view).showSameTagBooks(books.books);
  }

  void handleRemoveError(Throwable throwable) {
    view.hideLoading();
  }

  void openBookList() {
    // Does nothing until the book detail has loaded.
    if (bookDetail != null) {
      BookLstActivity.startWithTag(view, bookDetail.cat);
    }
  }

  static void noop() {
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    loadBookFromIntent();
  }

  void returnToMain() {
    MainActivity.startMainAtRecommend(view);
    view.finish();
  }
}
