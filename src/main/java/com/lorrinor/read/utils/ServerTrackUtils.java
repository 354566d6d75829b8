/*
 * Uploads search and reading events to a tracking server through Retrofit with RxJava. The public
 * report methods fill a TrankBookBean and hand it to sendTrack, which serializes the bean to JSON
 * and sends it with device details, network type and a trace id. The response is only logged. No
 * result or error reaches the caller, so a failed upload shows only as a debug log line.
 */
package com.lorrinor.read.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.x.mvp.util.NetworkUtils;
import com.x.mvp.util.SharedPrefsUtils;
import com.x.service.api.ApiService;
import com.x.service.entity.TrackBean;
import com.x.service.entity.TrankBookBean;
import com.lorrinor.read.manager.ServerConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ServerTrackUtils {


    /**
     * Builds a fresh OkHttpClient and Retrofit instance on every call, so nothing is reused
     * between reports. The shared ServerUrl interceptor runs before the header interceptor added
     * here.
     */
    private static void sendTrack(final Context context, TrankBookBean trankBook, final String traceId, final String type) {
        Gson gson = new Gson();
        final String bookJson = gson.toJson(trankBook);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(com.x.service.api.ServerUrl.INTERCEPTOR)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The token is read from shared preferences each time a request runs, not
                        // when the client is built.
                        String token = SharedPrefsUtils.getString(
                                context, "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN");
                        return chain.proceed(chain.request()
                                .newBuilder()
                                .addHeader("TOKEN", token)
                                .addHeader("X-TOKEN", token)
                                .addHeader("X-CHANNEL", ServerConfig.getInstance().getBookSourceId())
                                .build());
                    }
                })
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://track.example/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        // The arguments are positional and must follow trackEvent's parameter order: source id,
        // event type, book JSON, local IP, version code, platform, SDK level, brand, device,
        // model, serial, duration, network type, send time in milliseconds and trace id.
        apiService.trackEvent(ServerConfig.getInstance().getBookSourceId(),
                type,
                bookJson,
                DeviceInfoUtils.getLocalIpv4Address(),
                String.valueOf(DeviceInfoUtils.getVersionCode(context)),
                "Android",
                String.valueOf(android.os.Build.VERSION.SDK_INT),
                android.os.Build.BRAND,
                android.os.Build.DEVICE,
                android.os.Build.MODEL,
                android.os.Build.SERIAL,
                String.valueOf(trankBook.getDuration()),
                String.valueOf(NetworkUtils.getNetworkType(context)),
                String.valueOf(System.currentTimeMillis()),
                traceId)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        Log.d("LocalServerUtils", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors without a message are dropped without any log line.
                        if (e != null && e.getMessage() != null)
                            Log.d("LocalServerUtils", e.getMessage());
                    }

                    @Override
                    public void onNext(Object track) {
                        logTrack((TrackBean) track);
                    }

                    public void logTrack(TrackBean track) {
                        Log.d("LocalServerUtils", track.getMessage());
                    }
                });
    }

    public static void reportSearchBook(final Context context, final String bookName, final String traceId) {
        TrankBookBean trankBook = new TrankBookBean();
        trankBook.setName(bookName);
        // Only the name is set for a search; chapter and duration keep the bean's defaults.
        sendTrack(context, trankBook, traceId, "searchBook");
    }

    public static void reportReadBook(final Context context, final String bookName, final String chapter, final long duration, final String traceId) {
        TrankBookBean trankBook = new TrankBookBean();
        trankBook.setName(bookName);
        trankBook.setChapter(chapter);
        trankBook.setDuration(duration);
        sendTrack(context, trankBook, traceId, "readBook");
    }
}
