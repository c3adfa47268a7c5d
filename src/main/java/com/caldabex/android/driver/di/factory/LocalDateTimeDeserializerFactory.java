/*
 * Dagger Factory that turns a LocalDateTimeConverter into the JSON serializer produced by
 * NetworkModule.provideLocalDateTimeSerializer. The converter provider is stored at construction
 * but only called inside get(), and the static proxy performs the module call and the non-null
 * check, so callers already holding a converter can use it directly.
 */
package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.joda.time.LocalDateTime;

import com.google.gson.JsonSerializer;

import com.fatboyindustrial.gsonjodatime.LocalDateTimeConverter;

/**
 * Supplies JsonSerializer<LocalDateTime> from the module's provideLocalDateTimeSerializer. The LocalDateTimeConverter it receives
 * comes from the injected provider.
 */
public final class LocalDateTimeDeserializerFactory implements Factory<JsonSerializer<LocalDateTime>> {
  private final NetworkModule module;

  private final Provider<LocalDateTimeConverter> dateTimeFormatter;

  public LocalDateTimeDeserializerFactory(NetworkModule module,
      Provider<LocalDateTimeConverter> dateTimeFormatter) {
    this.module = module;
    this.dateTimeFormatter = dateTimeFormatter;
  }

  public static LocalDateTimeDeserializerFactory create(NetworkModule module,
      Provider<LocalDateTimeConverter> dateTimeFormatter) {
    return new LocalDateTimeDeserializerFactory(module, dateTimeFormatter);
  }

  public static JsonSerializer<LocalDateTime> proxyProvideLocalDateTimeDeserializer(
      NetworkModule instance, LocalDateTimeConverter dateTimeFormatter) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDateTimeSerializer(dateTimeFormatter));
  }

  @Override
  public JsonSerializer<LocalDateTime> get() {
    // Each call resolves a converter and asks the module again; no serializer is kept between
    // calls.
    return proxyProvideLocalDateTimeDeserializer(module, dateTimeFormatter.get());
  }
}
