/*
 * Fetches a book's chapter list, a single chapter or the book's sources from ApiFacade. Each
 * chapter-list fetch is piped through saveChapters, which on subscription updates the stored copy
 * of the book when the list has grown, posts the list, and then re-emits it unchanged.
 * getChaptersFromSource first switches the book to the chosen source.
 */
package com.lorrinor.read.ui.read;

import com.x.service.api.ApiFacade;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.BookSource;
import com.x.service.entity.Chapter;
import com.x.service.entity.ChaptersInfo;
import com.lorrinor.read.manager.CollectionManager;
import com.lorrinor.read.manager.EventPoster;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ChaptersRepository {

    ApiFacade service;

    public ChaptersRepository(ApiFacade s) {
        service=s;
    }


    /**
     * Same as updateChapters: both return saveChapters' raw Observable, which the callers cast
     * back to ChaptersInfo inside flatMap.
     */
    final Observable refreshChapters(final BookListsBean bookInfo,
                                                   final ChaptersInfo data) {
        return saveChapters(bookInfo, data);
    }

    final Observable updateChapters(final BookListsBean bookInfo, ChaptersInfo data) {
        return saveChapters(bookInfo, data);
    }

    public Observable<ChaptersInfo> getChapters(final BookListsBean bean) {
        return service.getChaptersByHtml(bean.defSource,
                bean.type)
                .flatMap(v -> (Observable<ChaptersInfo>) updateChapters(bean, v));
    }

    public Observable<ChaptersInfo> getChaptersFromSource(final BookListsBean bookInfo,
                                                                        final BookSource bookSource) {
        // Rewrites the caller's bean, so later calls such as getChapters on the same bean use the
        // chosen source and type.
        bookInfo.defSource = bookSource.link;
        bookInfo.type = bookSource.type;
        return service.getChaptersByHtml(bookSource.link,bookSource.type
                )
                .flatMap(v -> (Observable<ChaptersInfo>) refreshChapters(bookInfo, v));
    }

    Observable<ChaptersInfo> saveChapters(final BookListsBean bookInfo, final ChaptersInfo data) {
        return Observable.create(new Observable.OnSubscribe<ChaptersInfo>() {
            @Override
            public void call(Subscriber<? super ChaptersInfo> subscriber) {
                // Runs only when subscribed. The stored copy is looked up by id and is the one
                // updated, while the growth test compares against the count in the passed bean.
                BookListsBean book = CollectionManager.getInstance().findBook(bookInfo._id);
                if (book != null
                        && data != null
                        && data.chapterInfo != null
                        && data.chapterInfo.chapters != null
                        && data.chapterInfo.chapters.size() > 0
                        && data.chapterInfo.chapters.size() > bookInfo.chaptersCount) {
                    // For example, a bean counting 120 chapters and a list of 125 sets the count
                    // to 125 and takes the title at index 124.
                    book.chaptersCount = data.chapterInfo.chapters.size();
                    book.lastChapter = data.chapterInfo.chapters.get(book.chaptersCount - 1).title;
                    CollectionManager.getInstance().updateBookInfo(book);
                }
                // Posted (and so cached) for every loaded list: a transcoded book's first list is
                // cached too, so it can be read offline.
                EventPoster.postChapterList(bookInfo._id, data.chapterInfo);
                // Emits the same list once and completes, so flatMap passes it through unchanged.
                subscriber.onNext(data);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 获取章节内容
     */
    public Observable<Chapter> getChapter(String link, BookListsBean bookInfo) {
        return service.getChapterByUrl(link,bookInfo.type
                );
    }


    public Observable<List<BookSource>> getBookSources(BookListsBean bookInfo) {
        return service.getBookSources(bookInfo._id
                );
    }

}
