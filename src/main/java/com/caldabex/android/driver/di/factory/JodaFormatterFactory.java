package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import g.a.a.b;

/**
 * Supplies b from the module's provideLocalDateConverter. It depends on nothing but the module.
 */
public final class JodaFormatterFactory implements Factory<b> {
  private final NetworkModule module;

  public JodaFormatterFactory(NetworkModule module) {
    this.module = module;
  }

  public static JodaFormatterFactory create(NetworkModule module) {
    return new JodaFormatterFactory(module);
  }

  /**
   * A null result from provideLocalDateConverter throws NullPointerException.
   */
  public static b proxyProvideJodaFormatter(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDateConverter());
  }

  @Override
  public b get() {
    return proxyProvideJodaFormatter(module);
  }
}
