/*
 * Builds the ApiFacade binding for Dagger. Each get asks all five providers for their values and
 * passes them to AppModule.provideRepository, which returns the BookRepository argument unchanged.
 * The gateway, ApiClient, MapManger and OkHttpClient are still fetched on every call even though
 * provideRepository ignores them, so any cost of creating them is paid here. A null result raises
 * NullPointerException with the given message.
 */
package com.x.service.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.x.service.api.ApiFacade;
import com.x.service.api.ApiGateway;
import com.x.service.api.BookRepository;
import com.x.service.entity.map.MapManger;
import com.x.zssqservice.api.ApiClient;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RepositoryFactory implements Factory<ApiFacade> {
  private final AppModule module;
  private final Provider<BookRepository> dataServiceProvider;
  private final Provider<ApiGateway> gatewayProvider;
  private final Provider<ApiClient> zssqApiProvider;
  private final Provider<MapManger> mapManagerProvider;
  private final Provider<OkHttpClient> clientProvider;

  public RepositoryFactory(
      AppModule module, 
      Provider<BookRepository> dataServiceProvider, 
      Provider<ApiGateway> gatewayProvider, 
      Provider<ApiClient> zssqApiProvider, 
      Provider<MapManger> mapManagerProvider, 
      Provider<OkHttpClient> clientProvider) {  
    // The asserts check the arguments only when assertions are enabled; with them off, a null
    // provider fails in get.
    assert module != null;
    this.module = module;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
    assert gatewayProvider != null;
    this.gatewayProvider = gatewayProvider;
    assert zssqApiProvider != null;
    this.zssqApiProvider = zssqApiProvider;
    assert mapManagerProvider != null;
    this.mapManagerProvider = mapManagerProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public ApiFacade get() {  
    // The provider order must match provideRepository's parameters: data service, gateway,
    // ApiClient, MapManger, then OkHttpClient.
    return Preconditions.checkNotNull(
        module.provideRepository(
            dataServiceProvider.get(), 
            gatewayProvider.get(), 
            zssqApiProvider.get(), 
            mapManagerProvider.get(), 
            clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiFacade> create(
      AppModule module, 
      Provider<BookRepository> dataServiceProvider, 
      Provider<ApiGateway> gatewayProvider, 
      Provider<ApiClient> zssqApiProvider, 
      Provider<MapManger> mapManagerProvider, 
      Provider<OkHttpClient> clientProvider) {  
    return new RepositoryFactory(module, dataServiceProvider, gatewayProvider, zssqApiProvider, mapManagerProvider, clientProvider);
  }
}
