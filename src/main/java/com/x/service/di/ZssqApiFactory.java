/*
 * Builds ApiClient for Dagger: each get fetches an OkHttpClient from its provider and hands it to
 * AppModule.provideZssqApi, which returns ApiClient.getInstance for that client. A null result
 * throws NullPointerException with the given message.
 */
package com.x.service.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.x.zssqservice.api.ApiClient;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ZssqApiFactory implements Factory<ApiClient> {
  private final AppModule module;
  private final Provider<OkHttpClient> clientProvider;

  public ZssqApiFactory(
      AppModule module,
      Provider<OkHttpClient> clientProvider) {  
    // Asserts take effect only with assertions enabled, so a null provider otherwise surfaces in
    // get.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public ApiClient get() {  
    return Preconditions.checkNotNull(
        module.provideZssqApi(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiClient> create(
      AppModule module,
      Provider<OkHttpClient> clientProvider) {  
    return new ZssqApiFactory(module, clientProvider);
  }
}
