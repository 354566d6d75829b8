/*
 * Supplies the network and data objects. One OkHttpClient feeds both ApiGateway and ApiClient; it
 * carries the server-URL interceptor, a body-level logger whose output is dropped, and a fixed
 * desktop User-Agent. BookRepository is built from that client, ApiClient and a MapManger, and the
 * same BookRepository is handed out as the ApiFacade. The Application given to the constructor is
 * passed on to both the gateway and the repository.
 */
package com.x.service.di;

import android.app.Application;

import com.x.service.api.ApiFacade;
import com.x.service.api.ApiGateway;
import com.x.service.api.BookRepository;
import com.x.service.entity.map.MapManger;
import com.x.zssqservice.api.ApiClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class AppModule {

  /**
   * Passed to ApiGateway.getInstance and to the BookRepository constructor; set once in the
   * constructor and never reassigned here.
   */
  private Application application;

  public AppModule(Application application) {
    this.application = application;
  }

  // HTTP log output is discarded
  void log(String message) {}

  public ApiGateway provideGateway(OkHttpClient client) {
    return ApiGateway.getInstance(client, application);
  }

  // The data service itself serves as the facade; the other dependencies are unused
  public ApiFacade provideRepository(BookRepository dataService, ApiGateway gateway, ApiClient client, MapManger manger, OkHttpClient httpClient) {
    return dataService;
  }

  public BookRepository provideDataService(OkHttpClient client, ApiClient zssqApi, MapManger mapManger) {
    return new BookRepository(client, zssqApi, mapManger, application);
  }

  public OkHttpClient provideHttpClient(HttpLoggingInterceptor loggingInterceptor) {
    // Interceptors run in the order they are added: the server-URL one first, then logging, then
    // the User-Agent rewrite, so the logged request still shows the User-Agent it had before the
    // rewrite.
    return new OkHttpClient.Builder()
        .addInterceptor(com.x.service.api.ServerUrl.INTERCEPTOR)
        .addInterceptor(loggingInterceptor)
        .addInterceptor(new Interceptor() {
          // Replaces the User-Agent with a desktop browser one
          @Override
          public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Removing the header first leaves a single User-Agent, because addHeader appends a
            // value rather than replacing an existing one.
            Request build = request
                .newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/68.0.3440.106 Safari/537.36")
                .build();
            return chain.proceed(build);
          }
        })
        .connectTimeout(60000, TimeUnit.MILLISECONDS)
        .writeTimeout(60000, TimeUnit.MILLISECONDS)
        .readTimeout(60000, TimeUnit.MILLISECONDS)
        .build();
  }

  public HttpLoggingInterceptor provideLoggingInterceptor() {
    // Level BODY records headers and bodies, but every message goes through ModuleLogger to the
    // empty log method above.
    return new HttpLoggingInterceptor(ModuleLogger.create(this)).setLevel(HttpLoggingInterceptor.Level.BODY);
  }

  public MapManger provideMapManager() {
    return new MapManger();
  }

  public ApiClient provideZssqApi(OkHttpClient client) {
    return ApiClient.getInstance(client);
  }

  public com.google.gson.Gson provideGson() {
    // serializeNulls makes Gson write null fields out instead of leaving them out.
    return new com.google.gson.GsonBuilder().serializeNulls().create();
  }
}
