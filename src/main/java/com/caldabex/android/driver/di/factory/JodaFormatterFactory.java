/*
 * Supplies the gson-jodatime LocalDateConverter from NetworkModule.provideLocalDateConverter,
 * taking no dependency besides the module.
 */
package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fatboyindustrial.gsonjodatime.LocalDateConverter;

public final class JodaFormatterFactory implements Factory<LocalDateConverter> {
  private final NetworkModule module;

  public JodaFormatterFactory(NetworkModule module) {
    this.module = module;
  }

  public static JodaFormatterFactory create(NetworkModule module) {
    return new JodaFormatterFactory(module);
  }

  public static LocalDateConverter proxyProvideJodaFormatter(NetworkModule instance) {
    // A null from the module throws NullPointerException here instead of reaching an injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDateConverter());
  }

  @Override
  public LocalDateConverter get() {
    // Nothing is cached; each call goes back to the module.
    return proxyProvideJodaFormatter(module);
  }
}
