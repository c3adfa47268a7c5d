package com.caldabex.android.driver.di.factory;

import com.google.gson.JsonDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Date;

/**
 * Dagger factory for the JsonDeserializer<Date> binding. Every get() asks the module again, so nothing here
 * caches the result.
 */
public final class GsonDateSerializerFactory implements Factory<JsonDeserializer<Date>> {
  private final NetworkModule module;

  public GsonDateSerializerFactory(NetworkModule module) {
    this.module = module;
  }

  public static GsonDateSerializerFactory create(NetworkModule module) {
    return new GsonDateSerializerFactory(module);
  }

  public static JsonDeserializer<Date> provideDateSerializer(NetworkModule instance) {
    // The value comes from the module's provideDateDeserializer. A null return throws
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDateDeserializer());
  }

  @Override
  public JsonDeserializer<Date> get() {
    return provideDateSerializer(module);
  }
}
