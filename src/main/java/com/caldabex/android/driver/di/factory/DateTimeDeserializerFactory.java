/*
 * Supplies a JsonSerializer<DateTime>, the type of GsonInstanceFactory's dateTimeDeserializer
 * field, from NetworkModule with no other dependencies. get() keeps no state but the module and
 * calls the static provideDateTimeDeserializer each time.
 */
package com.caldabex.android.driver.di.factory;

import com.google.gson.JsonSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.joda.time.DateTime;

public final class DateTimeDeserializerFactory implements Factory<JsonSerializer<DateTime>> {
  private final NetworkModule module;

  public DateTimeDeserializerFactory(NetworkModule module) {
    this.module = module;
  }

  public static DateTimeDeserializerFactory create(NetworkModule module) {
    return new DateTimeDeserializerFactory(module);
  }

  public static JsonSerializer<DateTime> provideDateTimeDeserializer(NetworkModule instance) {
    // Takes no DateTimeConverter, unlike DateTimeSerializerFactory. The JsonSerializer<DateTime> is whatever
    // provideDateTimeSerializer returns, and null throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDateTimeSerializer());
  }

  @Override
  public JsonSerializer<DateTime> get() {
    return provideDateTimeDeserializer(module);
  }
}
