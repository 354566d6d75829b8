/*
 * Builds ApiGateway for Dagger: each get asks the client provider for an OkHttpClient and passes
 * it to AppModule.provideGateway, which returns ApiGateway.getInstance; a null result throws
 * NullPointerException with the given message.
 */
package com.x.service.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.x.service.api.ApiGateway;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class GatewayFactory implements Factory<ApiGateway> {
  private final AppModule module;
  private final Provider<OkHttpClient> clientProvider;

  public GatewayFactory(AppModule module, Provider<OkHttpClient> clientProvider) {  
    // Asserts are skipped unless assertions are enabled, so a null argument would only fail in
    // get.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public ApiGateway get() {  
    return Preconditions.checkNotNull(
        module.provideGateway(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiGateway> create(AppModule module, Provider<OkHttpClient> clientProvider) {  
    return new GatewayFactory(module, clientProvider);
  }
}
