package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.joda.time.LocalTime;

import com.google.gson.JsonSerializer;

import com.fatboyindustrial.gsonjodatime.LocalTimeConverter;

/**
 * Supplies JsonSerializer<LocalTime> from the module's provideLocalTimeSerializer. It is given a LocalTimeConverter from the
 * injected provider.
 */
public final class LocalTimeDeserializerFactory implements Factory<JsonSerializer<LocalTime>> {
  private final NetworkModule module;

  private final Provider<LocalTimeConverter> localTimeFormatter;

  public LocalTimeDeserializerFactory(NetworkModule module,
      Provider<LocalTimeConverter> localTimeFormatter) {
    this.module = module;
    this.localTimeFormatter = localTimeFormatter;
  }

  public static LocalTimeDeserializerFactory create(NetworkModule module,
      Provider<LocalTimeConverter> localTimeFormatter) {
    return new LocalTimeDeserializerFactory(module, localTimeFormatter);
  }

  /**
   * If the module method returns null, this throws NullPointerException.
   */
  public static JsonSerializer<LocalTime> proxyProvideLocalTimeDeserializer(
      NetworkModule instance, LocalTimeConverter localTimeFormatter) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalTimeSerializer(localTimeFormatter));
  }

  @Override
  public JsonSerializer<LocalTime> get() {
    // Each call asks the provider for a LocalTimeConverter and calls the module again. No instance is held here.
    return proxyProvideLocalTimeDeserializer(module, localTimeFormatter.get());
  }
}
