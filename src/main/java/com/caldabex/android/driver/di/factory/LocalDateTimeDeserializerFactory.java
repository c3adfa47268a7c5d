package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.joda.time.LocalDateTime;

import com.google.gson.q;

import g.a.a.c;

/**
 * Supplies q<LocalDateTime> from the module's provideLocalDateTimeSerializer. The c it receives
 * comes from the injected provider.
 */
public final class LocalDateTimeDeserializerFactory implements Factory<q<LocalDateTime>> {
  private final NetworkModule module;

  private final Provider<c> dateTimeFormatter;

  public LocalDateTimeDeserializerFactory(NetworkModule module,
      Provider<c> dateTimeFormatter) {
    this.module = module;
    this.dateTimeFormatter = dateTimeFormatter;
  }

  public static LocalDateTimeDeserializerFactory create(NetworkModule module,
      Provider<c> dateTimeFormatter) {
    return new LocalDateTimeDeserializerFactory(module, dateTimeFormatter);
  }

  /**
   * A null result from the module method fails here with NullPointerException.
   */
  public static q<LocalDateTime> proxyProvideLocalDateTimeDeserializer(
      NetworkModule instance, c dateTimeFormatter) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDateTimeSerializer(dateTimeFormatter));
  }

  @Override
  public q<LocalDateTime> get() {
    // Each call resolves a new c from the provider and calls the module again. Nothing is kept
    // between calls.
    return proxyProvideLocalDateTimeDeserializer(module, dateTimeFormatter.get());
  }
}
