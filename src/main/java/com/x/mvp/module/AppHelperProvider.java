package com.x.mvp.module;

import android.app.Application;

import com.x.mvp.util.AppHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that builds an AppHelper on each get. It passes the application from the injected
 * provider into the module's provideAppHelper. If that returns null, checkNotNull throws a
 * NullPointerException.
 */
public final class AppHelperProvider implements Factory<AppHelper> {

  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public AppHelperProvider(ApplicationModule module,
      Provider<Application> applicationProvider) {
    // These asserts check only when assertions are enabled; otherwise null arguments surface
    // later, when get calls into them.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppHelper get() {
    return provideAppHelper();
  }

  public static Factory<AppHelper> create(
      ApplicationModule module, 
      Provider<Application> applicationProvider) {
    return new AppHelperProvider(module, applicationProvider);
  }

  public AppHelper provideAppHelper() {
    // The application provider is queried on every call, and nothing is cached here, so each get
    // yields whatever the module returns anew.
    return Preconditions.checkNotNull(
        module.provideAppHelper(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
