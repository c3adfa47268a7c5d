package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.joda.time.LocalTime;

import com.google.gson.k_2;

import g.a.a.d;

/**
 * Supplies k_2<LocalTime> from the module's provideLocalTimeDeserializer. It passes a d resolved
 * from the injected provider.
 */
public final class LocalTimeSerializerFactory implements Factory<k_2<LocalTime>> {
  private final NetworkModule module;

  private final Provider<d> localTimeFormatter;

  public LocalTimeSerializerFactory(NetworkModule module,
      Provider<d> localTimeFormatter) {
    this.module = module;
    this.localTimeFormatter = localTimeFormatter;
  }

  public static LocalTimeSerializerFactory create(NetworkModule module,
      Provider<d> localTimeFormatter) {
    return new LocalTimeSerializerFactory(module, localTimeFormatter);
  }

  /**
   * A null returned by the module becomes a NullPointerException here.
   */
  public static k_2<LocalTime> proxyProvideLocalTimeSerializer(NetworkModule instance,
      d localTimeFormatter) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalTimeDeserializer(localTimeFormatter));
  }

  @Override
  public k_2<LocalTime> get() {
    // The d is fetched from its provider on each call, not at construction. This factory caches
    // nothing.
    return proxyProvideLocalTimeSerializer(module, localTimeFormatter.get());
  }
}
