/*
 * Returns AppModule.provideGson's result on each get, a new null-serializing Gson per call; a null
 * result throws NullPointerException with the given message.
 */
package com.x.service.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<com.google.gson.Gson> {
  private final AppModule module;

  public GsonFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public com.google.gson.Gson get() {  
    return Preconditions.checkNotNull(
        module.provideGson(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.google.gson.Gson> create(AppModule module) {  
    return new GsonFactory(module);
  }
}
