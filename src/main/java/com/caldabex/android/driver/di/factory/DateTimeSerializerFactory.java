/*
 * Supplies a JsonDeserializer<DateTime> that NetworkModule's provideDateTimeDeserializer builds
 * from a DateTimeConverter. get() pulls the converter from jodaConfig and passes both to the
 * static method. The result has the type of GsonInstanceFactory's dateTimeSerializer field.
 */
package com.caldabex.android.driver.di.factory;

import com.google.gson.JsonDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fatboyindustrial.gsonjodatime.DateTimeConverter;

import javax.inject.Provider;

import org.joda.time.DateTime;

public final class DateTimeSerializerFactory implements Factory<JsonDeserializer<DateTime>> {
  private final NetworkModule module;

  /**
   * Not read by the constructor, so creating this factory builds no converter. A null Provider
   * here surfaces only as a NullPointerException when get() runs.
   */
  private final Provider<DateTimeConverter> jodaConfig;

  public DateTimeSerializerFactory(NetworkModule module, Provider<DateTimeConverter> jodaConfig) {
    this.module = module;
    this.jodaConfig = jodaConfig;
  }

  public static DateTimeSerializerFactory create(NetworkModule module,
      Provider<DateTimeConverter> jodaConfig) {
    return new DateTimeSerializerFactory(module, jodaConfig);
  }

  public static JsonDeserializer<DateTime> provideDateTimeSerializer(NetworkModule instance,
      DateTimeConverter jodaConfig) {
    // Unlike DateTimeDeserializerFactory, this needs a DateTimeConverter, fetched per get() and passed to
    // provideDateTimeDeserializer. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDateTimeDeserializer(jodaConfig));
  }

  @Override
  public JsonDeserializer<DateTime> get() {
    return provideDateTimeSerializer(module, jodaConfig.get());
  }
}
