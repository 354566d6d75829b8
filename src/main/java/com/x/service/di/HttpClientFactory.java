/*
 * Builds an OkHttpClient for Dagger through AppModule.provideHttpClient. Each get fetches the
 * logging interceptor from its provider, and provideHttpClient builds a new client on every call.
 */
package com.x.service.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public HttpClientFactory(
      AppModule module, 
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {  
    assert module != null;
    this.module = module;
    assert loggingInterceptorProvider != null;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {  
    // A null from the module throws NullPointerException carrying the message below, instead of
    // passing null on to dependants.
    return Preconditions.checkNotNull(
        module.provideHttpClient(loggingInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      AppModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {  
    return new HttpClientFactory(module, loggingInterceptorProvider);
  }
}
