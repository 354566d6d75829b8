/*
 * Builds the app-wide object graph: Gson, an HTTP logging interceptor feeding an OkHttpClient, the
 * ApiClient, map manager, book repository and gateway, all combined into one ApiFacade. Every
 * provider is wrapped in DoubleCheck, so each object is created lazily on its first get() and
 * reused for the life of the component. initialize assigns each provider after those it is built
 * from. getApi and getService expose the Gson and the ApiFacade, and Builder.build needs both an
 * ApplicationModule and an AppModule.
 */
package com.lorrinor.read.di;

import android.app.Application;

import com.x.mvp.module.AppHelperProvider;
import com.x.mvp.module.ApplicationModule;
import com.x.mvp.module.ApplicationProvider;
import com.x.mvp.util.AppHelper;
import com.x.service.api.ApiFacade;
import com.x.service.api.ApiGateway;
import com.x.service.api.BookRepository;
import com.x.service.di.AppModule;
import com.x.service.di.DataServiceFactory;
import com.x.service.di.GatewayFactory;
import com.x.service.di.GsonFactory;
import com.x.service.di.HttpClientFactory;
import com.x.service.di.LoggingInterceptorFactory;
import com.x.service.di.MapManagerFactory;
import com.x.service.di.RepositoryFactory;
import com.x.service.di.ZssqApiFactory;
import com.x.service.entity.map.MapManger;
import com.x.zssqservice.api.ApiClient;
import com.lorrinor.read.app.AppContext;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProvider;
  private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<ApiClient> zssqApiProvider;
  private Provider<MapManger> mapManagerProvider;
  private Provider<BookRepository> dataSourceProvider;
  private Provider<ApiGateway> repositoryProvider;
  private Provider<ApiFacade> dataServiceProvider;
  private Provider<com.google.gson.Gson> gsonProvider;
  private Provider<AppHelper> mvpHelperProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create call receives the current field values: the interceptor
   * precedes the OkHttpClient, which precedes the ApiClient, repository and gateway, and all of
   * these precede dataServiceProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.applicationProvider =
        DoubleCheck.provider(ApplicationProvider.create(builder.mvpModule));

    this.gsonProvider =
        DoubleCheck.provider(GsonFactory.create(builder.serviceModule));

    // Must follow applicationProvider, whose single memoized Application it is built from.
    this.mvpHelperProvider =
            DoubleCheck.provider(AppHelperProvider.create(builder.mvpModule, applicationProvider));

    this.httpLoggingInterceptorProvider =
            DoubleCheck.provider(LoggingInterceptorFactory.create(builder.serviceModule));
    this.okHttpClientProvider =
            DoubleCheck.provider(HttpClientFactory.create(builder.serviceModule, httpLoggingInterceptorProvider));

    this.zssqApiProvider =
            DoubleCheck.provider(ZssqApiFactory.create(builder.serviceModule, okHttpClientProvider));

    this.mapManagerProvider =
            DoubleCheck.provider(MapManagerFactory.create(builder.serviceModule));

    // Built from the same memoized client, ApiClient and map manager providers that
    // dataServiceProvider receives, so whatever the repository and the facade fetch from them are
    // the same instances.
    this.dataSourceProvider= DoubleCheck.provider(DataServiceFactory.create(builder.serviceModule, okHttpClientProvider, zssqApiProvider, mapManagerProvider));
    this.repositoryProvider =
            DoubleCheck.provider(GatewayFactory.create(builder.serviceModule, okHttpClientProvider));

    // Example: the first getService() runs RepositoryFactory, whose inputs are all memoized
    // providers, so an OkHttpClient reached by any path is built only once; a second getService()
    // returns the stored ApiFacade without running any factory.
    this.dataServiceProvider =
            DoubleCheck.provider(RepositoryFactory.create(builder.serviceModule, dataSourceProvider, repositoryProvider, zssqApiProvider,
                    mapManagerProvider, okHttpClientProvider));
  }

  @Override
  public com.google.gson.Gson getApi() {
    // Returns the memoized Gson built by GsonFactory from the AppModule.
    return gsonProvider.get();
  }

  @Override
  public ApiFacade getService() {
    // Returns the same ApiFacade on every call; the activity component's bridge calls this for
    // each presenter it builds.
    return dataServiceProvider.get();
  }

  public static final class Builder {
    private ApplicationModule mvpModule;
    private AppModule serviceModule;

    private Builder() {
    }

    /**
     * Fails with an IllegalStateException naming the missing module; appContext is not required.
     */
    public AppComponent build() {
      if (mvpModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (serviceModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is a no-op.
     */
    @Deprecated
    public Builder appContext(AppContext appContext) {
      // Still throws NullPointerException on null, even though the value is then dropped.
      Preconditions.checkNotNull(appContext);
      return this;
    }

    /**
     * Stored as mvpModule, which only the Application and AppHelper providers read.
     */
    public Builder applicationModule(ApplicationModule mvpModule) {
      this.mvpModule = Preconditions.checkNotNull(mvpModule);
      return this;
    }

    /**
     * Stored as serviceModule, which every factory above reads except the two ApplicationModule
     * ones.
     */
    public Builder appModule(AppModule appModule) {
      this.serviceModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
