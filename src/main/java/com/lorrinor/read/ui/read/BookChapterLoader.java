/*
 * Fetches a book's chapter list from ApiFacade and, before passing it on, updates the book's shelf
 * entry and the chapter cache. Both public loaders pick an endpoint: by book id for the
 * mixed-source marker, by source id otherwise. Each response then goes through flatMap into one of
 * the ChapterMerge functions, which call back into one of the four mergeChapters* wrappers, and
 * all four end in mergeChapters. Single chapters and the list of alternative sources are plain
 * calls to the service with no local updates.
 */
package com.lorrinor.read.ui.read;

import android.text.TextUtils;

import com.x.service.api.ApiFacade;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.BookSource;
import com.x.service.entity.Chapter;
import com.x.service.entity.ChaptersInfo;
import com.lorrinor.read.manager.CacheManager;
import com.lorrinor.read.manager.CollectionManager;
import com.lorrinor.read.manager.EventPoster;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class BookChapterLoader {
    ApiFacade service;

    public BookChapterLoader(ApiFacade service) {
        this.service = service;
    }

    /**
     * 加载章节目录
     * 混合源按书籍 id 加载，其余按源 id 加载
     */
    public Observable<ChaptersInfo> loadChapters(final BookListsBean data) {
        // The isEmpty test keeps equals() from running on a null source. Any other source,
        // including an empty one, goes to getChapterList with that source id. In both branches the
        // list reaches subscribers only after mergeChapters has run.
        return !TextUtils.isEmpty(data.getZssqBookSource()) && data.getZssqBookSource().equals("waibaozssqmixsouce") ? service.getChapterListByBookId(data.getZssqBookId()).flatMap((rx.functions.Func1) ChapterMergeOne.create(this, data)) : service.getChapterList(data.getZssqBookSource()).flatMap((rx.functions.Func1) ChapterMergeTwo.create(this, data));
    }

    /**
     * 换源加载章节
     * 混合源按书籍 id 加载，其余按源 id 加载
     */
    public Observable<ChaptersInfo> loadChaptersFromSource(BookListsBean data, BookSource source) {
        // Same split as loadChapters, but the choice rests on the chosen source's _id. The book id
        // and the shelf record that mergeChapters updates still come from data.
        return !TextUtils.isEmpty(source._id) && source._id.equals("waibaozssqmixsouce") ? service.getChapterListByBookId(data.getZssqBookId()).flatMap((rx.functions.Func1) ChapterMergeFour.create(this, data)) : service.getChapterList(source._id).flatMap((rx.functions.Func1) ChapterMergeThree.create(this, data));
    }

    /**
     * The four mergeChapters* wrappers are the entry points used by the ChapterMerge functions.
     * Each one only forwards to mergeChapters, so they behave the same.
     */
    final Observable mergeChaptersThree(final BookListsBean data, final ChaptersInfo chapterInfo) {
        return mergeChapters(data, chapterInfo);
    }

    final Observable mergeChaptersFour(final BookListsBean data, final ChaptersInfo chapterInfo) {
        return mergeChapters(data, chapterInfo);
    }

    final Observable mergeChaptersOne(final BookListsBean data, final ChaptersInfo chapterInfo) {
        return mergeChapters(data, chapterInfo);
    }

    final Observable mergeChaptersTwo(final BookListsBean data, final ChaptersInfo chapterInfo) {
        return mergeChapters(data, chapterInfo);
    }

    /**
     * 更新书架中书籍的最新章节，并缓存章节目录
     */
    Observable<ChaptersInfo> mergeChapters(BookListsBean data, ChaptersInfo chapterInfo) {
        // The body runs lazily, once per subscription, on the subscriber's scheduler. Unless a
        // step throws, it emits the given chapterInfo unchanged, once, and then completes.
        return Observable.create(new Observable.OnSubscribe<ChaptersInfo>() {
            @Override
            public void call(Subscriber<? super ChaptersInfo> subscriber) {
                BookListsBean localData = CollectionManager.getInstance().findBook(data._id);
                if (localData != null) {//更新最新章节
                    // Only a longer list counts as new. For example, with chaptersCount 10 and 12
                    // fetched chapters, chaptersCount becomes 12 and lastChapter takes the title
                    // at index 11. A list of 10 or fewer leaves the record alone.
                    if (chapterInfo != null && chapterInfo.chapterInfo != null && chapterInfo.chapterInfo.chapters != null && chapterInfo.chapterInfo.chapters.size() > 0 && chapterInfo.chapterInfo.chapters.size() > data.chaptersCount) {
                        data.chaptersCount = chapterInfo.chapterInfo.chapters.size();
                        data.lastChapter = chapterInfo.chapterInfo.chapters.get(data.chaptersCount - 1).title;
                        CollectionManager.getInstance().updateBookInfo(data);
                    }
                }
                //缓存章节目录
                if (!CacheManager.getInstance().hasChapterList(data._id)) {
                    EventPoster.postChapterList(data._id, chapterInfo.chapterInfo);
                }
                subscriber.onNext(chapterInfo);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 加载章节信息
     */
    public Observable<Chapter> loadChapter(String chapter, BookListsBean data) {
        // Fetches one chapter by the given key without touching the shelf or the cache.
        return service.getChapter(chapter);
    }

    /**
     * 获取换源列表
     */
    public Observable<List<BookSource>> loadBookSources(BookListsBean data) {
        // Requests the "summary" source list keyed by the book's zssq id, so the result does not
        // depend on which source is currently selected.
        return service.getBookSources("summary", data.getZssqBookId());
    }
}
