package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.joda.time.LocalTime;

import com.google.gson.q;

import g.a.a.d;

/**
 * Supplies q<LocalTime> from the module's provideLocalTimeSerializer. It is given a d from the
 * injected provider.
 */
public final class LocalTimeDeserializerFactory implements Factory<q<LocalTime>> {
  private final NetworkModule module;

  private final Provider<d> localTimeFormatter;

  public LocalTimeDeserializerFactory(NetworkModule module,
      Provider<d> localTimeFormatter) {
    this.module = module;
    this.localTimeFormatter = localTimeFormatter;
  }

  public static LocalTimeDeserializerFactory create(NetworkModule module,
      Provider<d> localTimeFormatter) {
    return new LocalTimeDeserializerFactory(module, localTimeFormatter);
  }

  /**
   * If the module method returns null, this throws NullPointerException.
   */
  public static q<LocalTime> proxyProvideLocalTimeDeserializer(
      NetworkModule instance, d localTimeFormatter) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalTimeSerializer(localTimeFormatter));
  }

  @Override
  public q<LocalTime> get() {
    // Each call asks the provider for a d and calls the module again. No instance is held here.
    return proxyProvideLocalTimeDeserializer(module, localTimeFormatter.get());
  }
}
