/*
 * Needs nothing but NetworkModule. get() calls the static provideJodaConfig, which returns the
 * module's converter or throws NullPointerException when it is null.
 */
package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fatboyindustrial.gsonjodatime.DateTimeConverter;

/**
 * Provides DateTimeConverter, the type DateTimeSerializerFactory takes. It is built by provideDateTimeConverter
 * on each get().
 */
public final class JodaConfigFactory implements Factory<DateTimeConverter> {
  /**
   * The only state, fixed at construction, so every get() consults the same module.
   */
  private final NetworkModule module;

  public JodaConfigFactory(NetworkModule module) {
    this.module = module;
  }

  public static JodaConfigFactory create(NetworkModule module) {
    return new JodaConfigFactory(module);
  }

  public static DateTimeConverter provideJodaConfig(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDateTimeConverter());
  }

  @Override
  public DateTimeConverter get() {
    return provideJodaConfig(module);
  }
}
