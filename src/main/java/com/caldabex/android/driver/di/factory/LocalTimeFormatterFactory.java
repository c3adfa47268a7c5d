package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import g.a.a.d;

/**
 * Supplies d from the module's provideLocalTimeConverter. It depends only on the module.
 */
public final class LocalTimeFormatterFactory implements Factory<d> {
  private final NetworkModule module;

  public LocalTimeFormatterFactory(NetworkModule module) {
    this.module = module;
  }

  public static LocalTimeFormatterFactory create(NetworkModule module) {
    return new LocalTimeFormatterFactory(module);
  }

  /**
   * A null result from provideLocalTimeConverter throws NullPointerException.
   */
  public static d proxyProvideLocalTimeFormatter(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalTimeConverter());
  }

  @Override
  public d get() {
    return proxyProvideLocalTimeFormatter(module);
  }
}
