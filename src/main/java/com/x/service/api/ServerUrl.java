package com.x.service.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that points the app at another server (the stand-in server of stubs/server): the system
 * property "readbook.server", a URL such as http://localhost:8080/. While it is set, every request of the OkHttp
 * clients that add this interceptor goes to that scheme, host and port, keeping its path and query (so the own
 * back end, the tracking host and the book-source hosts all reach that server). While it is not set, the code's
 * own URLs stay.
 */
public final class ServerUrl implements Interceptor {
    public static final String PROPERTY = "readbook.server";
    public static final ServerUrl INTERCEPTOR = new ServerUrl();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl server = HttpUrl.parse(System.getProperty(PROPERTY, ""));
        if (server == null) return chain.proceed(request);
        return chain.proceed(request.newBuilder().url(request.url().newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build());
    }
}
