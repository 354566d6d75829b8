/*
 * Wraps a Retrofit-generated ApiService built on a given OkHttpClient, with Gson parsing and
 * RxJava Observables, and exposes calls for chapter text, mixed and per-source tables of contents,
 * and the source list. Each method just forwards to the service, so no request runs until the
 * returned Observable is subscribed.
 */
package com.x.zssqservice.api;

import com.x.zssqservice.bean.BookAtoc;
import com.x.zssqservice.bean.BookMixAToc;
import com.x.zssqservice.bean.BookSource;
import com.x.zssqservice.bean.ChapterRead;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class ApiClient {
    private ApiService service;
    /**
     * Set by getInstance; it is public and non-final, so it can be replaced from outside.
     */
    public static ApiClient instance;

    public ApiClient(OkHttpClient client) {
        service = new Retrofit.Builder()
                .baseUrl("http://api.zhuishushenqi.com")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(ApiService.class);
    }

    /**
     * Only the first call's client is used; later calls return the same instance and ignore their
     * argument.
     */
    public static ApiClient getInstance(OkHttpClient client) {
        if (instance == null) {
            instance = new ApiClient(client);
        }
        return instance;
    }

    /**
     * The lock guards only building the Observable, not the network request it later makes.
     */
    public synchronized Observable<ChapterRead> getChapter(String link) {
        return service.getChapter(link);
    }

    public Observable<BookMixAToc> getMixAToc(String bookId, String view) {
        return service.getMixAToc(bookId, view);
    }

    public Observable<List<BookSource>> getSources(String view, String book) {
        return service.getSources(view, book);
    }

    /**
     * Takes view first but passes source first, matching ApiService's parameter order.
     */
    public Observable<BookAtoc> getAToc(String view, String source) {
        return service.getAToc(source, view);
    }
}
