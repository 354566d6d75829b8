package com.x.mvp.module;

import android.app.Application;

import com.x.mvp.util.AppHelper;

/**
 * Keeps the application given at construction and creates AppHelper instances from a passed-in
 * application.
 */
public class ApplicationModule {
  private Application application;

  public ApplicationModule(Application application) {
    this.application = application;
  }

  public Application getApplication() {
    return application;
  }

  /**
   * Uses its argument rather than the stored field, and returns a new AppHelper on each call.
   */
  public AppHelper provideAppHelper(Application application) {
    return new AppHelper(application);
  }
}
