/*
 * Retrofit interface describing four GET endpoints; each method returns an RxJava Observable whose
 * body Gson parses into the bean types.
 */
package com.x.zssqservice.api;

import com.x.zssqservice.bean.BookAtoc;
import com.x.zssqservice.bean.BookMixAToc;
import com.x.zssqservice.bean.BookSource;
import com.x.zssqservice.bean.ChapterRead;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Relative paths resolve against the base URL set in ApiClient, while getChapter's absolute URL
 * replaces it entirely, and its url path value is URL-encoded before insertion.
 */
public interface ApiService {
    //章节内容
    @GET("http://chapter2.zhuishushenqi.com/chapter/{url}")
    Observable<ChapterRead> getChapter(@Path("url") String url);

    //同一本书的不同书源
    @GET("/atoc")
    Observable<List<BookSource>> getSources(@Query("view") String view, @Query("book") String book);

    //书籍目录，包含分卷
    @GET("/atoc/{source}")
    Observable<BookAtoc> getAToc(@Path("source") String source, @Query("view") String view);

    /**
     * Returns the merged table of contents for a book id, with view sent in the query string.
     */
    @GET("/mix-atoc/{bookId}")
    Observable<BookMixAToc> getMixAToc(@Path("bookId") String bookId, @Query("view") String view);
}
