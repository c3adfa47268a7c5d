package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import g.a.a.a_2;

/**
 * Provides a_2, the type DateTimeSerializerFactory takes. It is built by provideDateTimeConverter
 * on each get().
 */
public final class JodaConfigFactory implements Factory<a_2> {
  private final NetworkModule module;

  public JodaConfigFactory(NetworkModule module) {
    this.module = module;
  }

  public static JodaConfigFactory create(NetworkModule module) {
    return new JodaConfigFactory(module);
  }

  public static a_2 provideJodaConfig(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDateTimeConverter());
  }

  @Override
  public a_2 get() {
    return provideJodaConfig(module);
  }
}
