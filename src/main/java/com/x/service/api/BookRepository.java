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

import rx.c.f;
import rx.e_2;
import rx.k;

/**
 * Serves chapter lists, chapters and book sources from ApiClient, converting its beans to service
 * entities through MapManger; calls not overridden here go to ApiGateway.
 */
public class BookRepository extends ApiGateway {
    ApiClient zssqApi;

    MapManger mapManager;

    public BookRepository(OkHttpClient okHttpClient,
                          ApiClient zssqApi,MapManger mapManager,Application application) {
        super(okHttpClient, application);
        this.zssqApi = zssqApi;
        this.mapManager = mapManager;
    }

    @Override
    public e_2<List<BookSource>> getBookSources(String bookId, String currentSource) {
        return zssqApi.getSources(bookId, currentSource)
                .a(new f<List<com.x.zssqservice.bean.BookSource>, e_2<? extends List<BookSource>>>() {

                    @Override
                    public e_2<? extends List<BookSource>> call(final List<com.x.zssqservice.bean.BookSource> sources) {
                        return e_2.a(new e_2.a_2<List<BookSource>>() {
                            @Override
                            public void call(k<? super List<BookSource>> subscriber) {
                                // mapManager converts the whole list in one call; exactly one
                                // value is emitted, then completion.
                                subscriber.onNext(mapManager.bookSourceMap.map(sources));
                                subscriber.onCompleted();
                            }
                        });
                    }
                });
    }

    @Override
    public e_2<ChaptersInfo> getChapterList(String bookId) {
        // Argument order is the section name first, then the book id, which is the reverse of
        // getMixAToc below.
        return zssqApi.getAToc("chapters", bookId)
                .a(new f<BookAtoc, e_2<? extends ChaptersInfo>>() {

                    @Override
                    public e_2<? extends ChaptersInfo> call(final BookAtoc atoc) {
                        return e_2.a(new e_2.a_2<ChaptersInfo>() {
                            @Override
                            public void call(k<? super ChaptersInfo> subscriber) {
                                subscriber.onNext(mapManager.bookATocToChapterList.map(atoc));
                                subscriber.onCompleted();
                            }
                        });
                    }
                });
    }

    @Override
    public e_2<BookDetail> getBookDetail(String bookId) {
        // For books whose getZssqBookSource() is "waibaozssqmixsouce", chapters are looked up by
        // getZssqBookId(), not by the bookId argument; other details pass through unchanged.
        return super.getBookDetail(bookId).a(new f<BookDetail, e_2<? extends BookDetail>>() {
            @Override
            public e_2<? extends BookDetail> call(final BookDetail detail) {
                // 该来源的书籍用章节目录补全更新时间、最新章节和章节数
                return detail.getZssqBookSource().equals("waibaozssqmixsouce") ?
                        getChapterListByBookId(detail.getZssqBookId()).a(
                                info -> withChapters(detail, info)) :
                        e_2.a(new e_2.a_2<BookDetail>() {
                            @Override
                            public void call(k<? super BookDetail> subscriber) {
                                subscriber.onNext(detail);
                                subscriber.onCompleted();
                            }
                        });
            }

            // Mutates detail in place and always emits it exactly once, even when the chapter list
            // is missing or empty.
            final e_2<BookDetail> withChapters(BookDetail detail, ChaptersInfo info) {
                return e_2.a(new e_2.a_2<BookDetail>() {

                    @Override
                    public void call(k<? super BookDetail> subscriber) {
                        // Only a non-empty list overwrites the fields; a null or empty one keeps
                        // the values from the detail response.
                        if (info != null && info.chapterInfo != null && info.chapterInfo.chapters != null && info.chapterInfo.chapters.size() > 0) {
                            detail.updated = info.chapterInfo.updated;
                            // The last list entry is taken as the latest: with 120 chapters,
                            // lastChapter is the title at index 119 and chaptersCount is 120.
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
    public e_2<ChaptersInfo> getChapterListByBookId(String bookId) {
        // Book id first, then the section name, the reverse of getAToc above.
        return zssqApi.getMixAToc(bookId, "chapters")
                .a(new f<BookMixAToc, e_2<? extends ChaptersInfo>>() {
                    @Override
                    public e_2<? extends ChaptersInfo> call(final BookMixAToc mixAToc) {
                        return e_2.a(new e_2.a_2<ChaptersInfo>() {
                            @Override
                            public void call(k<? super ChaptersInfo> subscriber) {
                                subscriber.onNext(mapManager.bookMixATocToChapterList.map(mixAToc));
                                subscriber.onCompleted();
                            }
                        });
                    }
                });
    }

    @Override
    public e_2<Chapter> getChapter(String chapterUrl) {
        return zssqApi.getChapter(chapterUrl).a(new f<ChapterRead, e_2<? extends Chapter>>() {
            @Override
            public e_2<? extends Chapter> call(final ChapterRead chapterRead) {
                return e_2.a(new e_2.a_2<Chapter>() {
                    @Override
                    public void call(k<? super Chapter> subscriber) {
                        subscriber.onNext(mapManager.chapterReadToChapter.map(chapterRead));
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
}
