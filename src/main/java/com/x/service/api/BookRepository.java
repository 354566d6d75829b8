/*
 * Extends ApiGateway so that book sources, chapter lists and chapter text come from zssqApi, an
 * ApiClient, and book details go through one added step. Each override takes a zssqApi Observable
 * and flatMaps every response into a one-item Observable that emits the output of one of
 * mapManager's mappers, turning a zssqservice bean into the entity type callers expect.
 * getBookDetail still starts from the gateway's own request. When the detail's source matches one
 * literal, it then calls this class's getChapterListByBookId and copies the update time, last
 * chapter title and chapter count onto the detail.
 */
package com.x.service.api;

import android.app.Application;

import com.x.service.entity.BookDetail;
import com.x.service.entity.BookSource;
import com.x.service.entity.Chapter;
import com.x.service.entity.ChaptersInfo;
import com.x.service.entity.map.MapManger;
import com.x.zssqservice.api.ApiClient;
import com.x.zssqservice.bean.BookAtoc;
import com.x.zssqservice.bean.BookMixAToc;
import com.x.zssqservice.bean.ChapterRead;

import java.util.List;

import okhttp3.OkHttpClient;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

public class BookRepository extends ApiGateway {
    /**
     * Supplies the raw beans for getBookSources, getChapterList, getChapterListByBookId and
     * getChapter. It is package-private and is set by the constructor.
     */
    ApiClient zssqApi;

    /**
     * Holds the mappers bookSourceMap, bookATocToChapterList, bookMixATocToChapterList and
     * chapterReadToChapter. Every mapping step dereferences it, so it has to be non-null by the
     * time a subscriber subscribes.
     */
    MapManger mapManager;

    public BookRepository(OkHttpClient okHttpClient,
                          ApiClient zssqApi,MapManger mapManager,Application application) {
        super(okHttpClient, application);
        this.zssqApi = zssqApi;
        this.mapManager = mapManager;
    }

    @Override
    public Observable<List<BookSource>> getBookSources(String bookId, String currentSource) {
        // The one-argument getBookSources is not overridden here and keeps ApiGateway's behaviour.
        // An error from zssqApi.getSources goes through flatMap to the subscriber without reaching
        // the mapper.
        return zssqApi.getSources(bookId, currentSource)
                .flatMap(new Func1<List<com.x.zssqservice.bean.BookSource>, Observable<? extends List<BookSource>>>() {

                    @Override
                    public Observable<? extends List<BookSource>> call(final List<com.x.zssqservice.bean.BookSource> sources) {
                        return Observable.create(new Observable.OnSubscribe<List<BookSource>>() {
                            @Override
                            public void call(Subscriber<? super List<BookSource>> subscriber) {
                                // Emits exactly one mapped list and then completes, so the outer
                                // stream yields one List<BookSource> for each list that zssqApi
                                // emits.
                                subscriber.onNext(mapManager.bookSourceMap.map(sources));
                                subscriber.onCompleted();
                            }
                        });
                    }
                });
    }

    @Override
    public Observable<ChaptersInfo> getChapterList(String bookId) {
        // Reads the table of contents from getAToc and maps it with bookATocToChapterList.
        // getBookDetail does not use this method; it uses getChapterListByBookId, which reads
        // getMixAToc.
        return zssqApi.getAToc("chapters", bookId)
                .flatMap(new Func1<BookAtoc, Observable<? extends ChaptersInfo>>() {

                    @Override
                    public Observable<? extends ChaptersInfo> call(final BookAtoc atoc) {
                        return Observable.create(new Observable.OnSubscribe<ChaptersInfo>() {
                            @Override
                            public void call(Subscriber<? super ChaptersInfo> subscriber) {
                                subscriber.onNext(mapManager.bookATocToChapterList.map(atoc));
                                subscriber.onCompleted();
                            }
                        });
                    }
                });
    }

    @Override
    public Observable<BookDetail> getBookDetail(String bookId) {
        // The gateway's detail request runs first, and the branch below is chosen separately for
        // each BookDetail it emits.
        return super.getBookDetail(bookId).flatMap(new Func1<BookDetail, Observable<? extends BookDetail>>() {
            // A detail whose getZssqBookSource() equals the literal in the condition triggers a
            // second request, keyed by getZssqBookId() and not by the bookId passed in. Any other
            // detail is re-emitted unchanged as a one-item Observable.
            @Override
            public Observable<? extends BookDetail> call(final BookDetail detail) {
                // 该来源的书籍用章节目录补全更新时间、最新章节和章节数
                return detail.getZssqBookSource().equals("waibaozssqmixsouce") ?
                        getChapterListByBookId(detail.getZssqBookId()).flatMap(
                                info -> withChapters(detail, info)) :
                        Observable.create(new Observable.OnSubscribe<BookDetail>() {
                            @Override
                            public void call(Subscriber<? super BookDetail> subscriber) {
                                subscriber.onNext(detail);
                                subscriber.onCompleted();
                            }
                        });
            }

            // Changes detail in place before emitting it, so the subscriber receives the same
            // BookDetail object the gateway produced, now with chapter data filled in.
            final Observable<BookDetail> withChapters(BookDetail detail, ChaptersInfo info) {
                return Observable.create(new Observable.OnSubscribe<BookDetail>() {

                    @Override
                    public void call(Subscriber<? super BookDetail> subscriber) {
                        // Each link is checked, so a null or empty chapter list leaves the detail
                        // as it was and it is still emitted. Example: with 120 chapters,
                        // chaptersCount becomes 120 and lastChapter takes the title at index 119.
                        if (info != null && info.chapterInfo != null && info.chapterInfo.chapters != null && info.chapterInfo.chapters.size() > 0) {
                            detail.updated = info.chapterInfo.updated;
                            detail.lastChapter = info.chapterInfo.chapters.get(info.chapterInfo.chapters.size() - 1).title;
                            detail.chaptersCount = info.chapterInfo.chapters.size();
                        }
                        subscriber.onNext(detail);
                        subscriber.onCompleted();
                    }
                });

            }
        });
    }


    @Override
    public Observable<ChaptersInfo> getChapterListByBookId(String bookId) {
        // getMixAToc takes bookId first and "chapters" second, the reverse of the argument order
        // used with getAToc above.
        return zssqApi.getMixAToc(bookId, "chapters")
                .flatMap(new Func1<BookMixAToc, Observable<? extends ChaptersInfo>>() {
                    @Override
                    public Observable<? extends ChaptersInfo> call(final BookMixAToc mixAToc) {
                        return Observable.create(new Observable.OnSubscribe<ChaptersInfo>() {
                            @Override
                            public void call(Subscriber<? super ChaptersInfo> subscriber) {
                                subscriber.onNext(mapManager.bookMixATocToChapterList.map(mixAToc));
                                subscriber.onCompleted();
                            }
                        });
                    }
                });
    }

    @Override
    public Observable<Chapter> getChapter(String chapterUrl) {
        // chapterUrl is passed to zssqApi.getChapter as given, and each ChapterRead it returns is
        // converted by chapterReadToChapter. getChapterByUrl is not overridden in this class.
        return zssqApi.getChapter(chapterUrl).flatMap(new Func1<ChapterRead, Observable<? extends Chapter>>() {
            @Override
            public Observable<? extends Chapter> call(final ChapterRead chapterRead) {
                return Observable.create(new Observable.OnSubscribe<Chapter>() {
                    @Override
                    public void call(Subscriber<? super Chapter> subscriber) {
                        subscriber.onNext(mapManager.chapterReadToChapter.map(chapterRead));
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
}
