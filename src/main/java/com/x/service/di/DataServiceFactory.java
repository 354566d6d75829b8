/*
 * Builds a BookRepository for Dagger through AppModule.provideDataService. Construction only
 * stores the module and the three providers; nothing is built until get runs. Each get call asks
 * every provider for its OkHttpClient, ApiClient and MapManger, and a null result from the module
 * raises NullPointerException with the given message.
 */
package com.x.service.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.x.service.api.BookRepository;
import com.x.service.entity.map.MapManger;
import com.x.zssqservice.api.ApiClient;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DataServiceFactory implements Factory<BookRepository> {
  private final AppModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<ApiClient> zssqApiProvider;
  private final Provider<MapManger> mapManagerProvider;

  public DataServiceFactory(
      AppModule module, 
      Provider<OkHttpClient> clientProvider, 
      Provider<ApiClient> zssqApiProvider, 
      Provider<MapManger> mapManagerProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider fails
    // later, inside get.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert zssqApiProvider != null;
    this.zssqApiProvider = zssqApiProvider;
    assert mapManagerProvider != null;
    this.mapManagerProvider = mapManagerProvider;
  }

  @Override
  public BookRepository get() {  
    return Preconditions.checkNotNull(
        module.provideDataService(
            clientProvider.get(), 
            zssqApiProvider.get(), 
            mapManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookRepository> create(
      AppModule module, 
      Provider<OkHttpClient> clientProvider, 
      Provider<ApiClient> zssqApiProvider, 
      Provider<MapManger> mapManagerProvider) {  
    return new DataServiceFactory(module, clientProvider, zssqApiProvider, mapManagerProvider);
  }
}
