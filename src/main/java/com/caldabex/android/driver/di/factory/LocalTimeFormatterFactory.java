/*
 * Supplies the gson-jodatime LocalTimeConverter from NetworkModule.provideLocalTimeConverter; it
 * needs only the module, and get() delegates to the static proxy.
 */
package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fatboyindustrial.gsonjodatime.LocalTimeConverter;

public final class LocalTimeFormatterFactory implements Factory<LocalTimeConverter> {
  private final NetworkModule module;

  public LocalTimeFormatterFactory(NetworkModule module) {
    this.module = module;
  }

  public static LocalTimeFormatterFactory create(NetworkModule module) {
    return new LocalTimeFormatterFactory(module);
  }

  public static LocalTimeConverter proxyProvideLocalTimeFormatter(NetworkModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, and no
    // converter is cached between calls.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalTimeConverter());
  }

  @Override
  public LocalTimeConverter get() {
    return proxyProvideLocalTimeFormatter(module);
  }
}
