/*
 * Bridges OkHttp's logging callback to AppModule.log, so every line the logging interceptor emits
 * goes to that method, which discards it.
 */
package com.x.service.di;

import okhttp3.logging.HttpLoggingInterceptor;

final class ModuleLogger implements HttpLoggingInterceptor.Logger {
  private final AppModule module;

  private ModuleLogger(AppModule module) {
    this.module = module;
  }

  public static HttpLoggingInterceptor.Logger create(AppModule module) {
    return new ModuleLogger(module);
  }

  @java.lang.Override
  public void log(java.lang.String message) {
    module.log(message);
  }
}
