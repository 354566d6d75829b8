/*
 * Returns AppModule.provideMapManager's result on each get, a new MapManger per call;
 * Preconditions.checkNotNull turns a null result into NullPointerException with the given message.
 */
package com.x.service.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.x.service.entity.map.MapManger;

public final class MapManagerFactory implements Factory<MapManger> {
  private final AppModule module;

  public MapManagerFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public MapManger get() {  
    return Preconditions.checkNotNull(
        module.provideMapManager(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapManger> create(AppModule module) {  
    return new MapManagerFactory(module);
  }
}
