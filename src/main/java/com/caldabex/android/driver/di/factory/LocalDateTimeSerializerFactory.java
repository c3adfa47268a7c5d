package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.joda.time.LocalDateTime;

import com.google.gson.JsonDeserializer;

import com.fatboyindustrial.gsonjodatime.LocalDateTimeConverter;

/**
 * Supplies JsonDeserializer<LocalDateTime> from the module's provideLocalDateTimeDeserializer. The method gets
 * a LocalDateTimeConverter taken from the injected provider.
 */
public final class LocalDateTimeSerializerFactory implements Factory<JsonDeserializer<LocalDateTime>> {
  private final NetworkModule module;

  private final Provider<LocalDateTimeConverter> dateTimeFormatter;

  public LocalDateTimeSerializerFactory(NetworkModule module,
      Provider<LocalDateTimeConverter> dateTimeFormatter) {
    this.module = module;
    this.dateTimeFormatter = dateTimeFormatter;
  }

  public static LocalDateTimeSerializerFactory create(NetworkModule module,
      Provider<LocalDateTimeConverter> dateTimeFormatter) {
    return new LocalDateTimeSerializerFactory(module, dateTimeFormatter);
  }

  /**
   * If the module method returns null, this throws NullPointerException instead of passing the
   * null on to dependents.
   */
  public static JsonDeserializer<LocalDateTime> proxyProvideLocalDateTimeSerializer(
      NetworkModule instance, LocalDateTimeConverter dateTimeFormatter) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDateTimeDeserializer(dateTimeFormatter));
  }

  @Override
  public JsonDeserializer<LocalDateTime> get() {
    // Every call asks the provider for a LocalDateTimeConverter and calls the module again. This factory keeps no
    // instance.
    return proxyProvideLocalDateTimeSerializer(module, dateTimeFormatter.get());
  }
}
