package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.joda.time.LocalTime;

import com.google.gson.JsonDeserializer;

import com.fatboyindustrial.gsonjodatime.LocalTimeConverter;

/**
 * Supplies JsonDeserializer<LocalTime> from the module's provideLocalTimeDeserializer. It passes a LocalTimeConverter resolved
 * from the injected provider.
 */
public final class LocalTimeSerializerFactory implements Factory<JsonDeserializer<LocalTime>> {
  private final NetworkModule module;

  private final Provider<LocalTimeConverter> localTimeFormatter;

  public LocalTimeSerializerFactory(NetworkModule module,
      Provider<LocalTimeConverter> localTimeFormatter) {
    this.module = module;
    this.localTimeFormatter = localTimeFormatter;
  }

  public static LocalTimeSerializerFactory create(NetworkModule module,
      Provider<LocalTimeConverter> localTimeFormatter) {
    return new LocalTimeSerializerFactory(module, localTimeFormatter);
  }

  /**
   * A null returned by the module becomes a NullPointerException here.
   */
  public static JsonDeserializer<LocalTime> proxyProvideLocalTimeSerializer(NetworkModule instance,
      LocalTimeConverter localTimeFormatter) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalTimeDeserializer(localTimeFormatter));
  }

  @Override
  public JsonDeserializer<LocalTime> get() {
    // The LocalTimeConverter is fetched from its provider on each call, not at construction. This factory caches
    // nothing.
    return proxyProvideLocalTimeSerializer(module, localTimeFormatter.get());
  }
}
