/*
 * Routes chapter lists, single chapters and source lists to one of two loaders, chosen by the
 * book's type field. Type 1 goes to BookChapterLoader and any other value goes to
 * ChaptersRepository; the constructor builds both from the same ApiFacade.
 * loadChaptersWithFallback adds a second path: when the chosen loader's observable errors, it
 * switches to the chapter list that CacheManager stored under the book's _id.
 */
package com.lorrinor.read.ui.read;

import android.accounts.NetworkErrorException;

import com.x.service.api.ApiFacade;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.BookSource;
import com.x.service.entity.Chapter;
import com.x.service.entity.ChapterList;
import com.x.service.entity.ChaptersInfo;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.manager.CacheManager;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ChapterRepository {
    BookListsBean bookInfo;
    ChaptersRepository remoteSource;
    BookChapterLoader localSource;

    public ChapterRepository(ApiFacade userSession, BookListsBean bookInfo) {
        this.bookInfo = bookInfo;
        remoteSource = new ChaptersRepository(userSession);
        localSource = new BookChapterLoader(userSession);
    }


    /**
     * Emits the cached list wrapped in a fresh ChaptersInfo and then completes. The cache is read
     * only when this is subscribed, on the subscriber's thread. A null or empty list is reported
     * as NetworkErrorException, so a fallback chain with no cache still ends in an error.
     */
    Observable<ChaptersInfo> loadLocalChapters(){
        return Observable.create(new Observable.OnSubscribe<ChaptersInfo>() {
            @Override
            public void call(Subscriber<? super ChaptersInfo> subscriber) {
                List<ChapterList.BookChapter> list = CacheManager.getInstance().loadChapterList(XApplication.getInstance(), bookInfo._id);
                if (list != null && list.size() > 0) {
                    ChaptersInfo chaptersInfo = new ChaptersInfo();
                    chaptersInfo.chapterInfo = new ChapterList();
                    chaptersInfo.chapterInfo.chapters = list;
                    subscriber.onNext(chaptersInfo);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new NetworkErrorException());
                }
            }
        });
    }

    public Observable<ChaptersInfo> loadChapters(BookSource src) {
        // Type 1 is the only value sent to the BookChapterLoader side; every other value,
        // including 0 or unset, takes the ChaptersRepository side. The other branching methods
        // below use the same test.
        if (bookInfo.type == 1)
            return localSource.loadChaptersFromSource(bookInfo, src);
        else
            return remoteSource.getChaptersFromSource(bookInfo, src);
    }

    public Observable<Chapter> loadChapter(String link) {
        if (bookInfo.type == 1)
            return localSource.loadChapter(link, bookInfo);
        else
            return remoteSource.getChapter(link, bookInfo);
    }

    /**
     * Any error from the primary load is replaced by the cached list. The fallback observable is
     * built eagerly here, but it reads the cache only if it is subscribed after a failure.
     */
    public Observable<ChaptersInfo> loadChaptersWithFallback() {
        if (bookInfo.type == 1)
            return localSource.loadChapters(bookInfo).onErrorResumeNext(loadLocalChapters());
        else
            return remoteSource.getChapters(bookInfo).onErrorResumeNext(loadLocalChapters());

    }

    public Observable<List<BookSource>> loadBookSources(){
        if (bookInfo.type == 1)
            return localSource.loadBookSources(bookInfo);
        else
            return remoteSource.getBookSources(bookInfo);

    }

}
