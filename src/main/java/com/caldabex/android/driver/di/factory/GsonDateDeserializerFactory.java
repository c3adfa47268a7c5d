/*
 * Supplies a JsonSerializer<Date>, the type of GsonInstanceFactory's dateDeserializer field, from
 * NetworkModule with no other inputs. get() delegates to the static provideDateDeserializer, which
 * can also be called directly with a module instance.
 */
package com.caldabex.android.driver.di.factory;

import com.google.gson.JsonSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Date;

public final class GsonDateDeserializerFactory implements Factory<JsonSerializer<Date>> {
  private final NetworkModule module;

  public GsonDateDeserializerFactory(NetworkModule module) {
    this.module = module;
  }

  public static GsonDateDeserializerFactory create(NetworkModule module) {
    return new GsonDateDeserializerFactory(module);
  }

  public static JsonSerializer<Date> provideDateDeserializer(NetworkModule instance) {
    // The JsonSerializer<Date> comes from the module's provideDateSerializer. A null result throws
    // NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDateSerializer());
  }

  @Override
  public JsonSerializer<Date> get() {
    return provideDateDeserializer(module);
  }
}
