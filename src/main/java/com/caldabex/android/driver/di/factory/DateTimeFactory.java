/*
 * Supplies the gson-jodatime LocalDateTimeConverter through
 * NetworkModule.provideLocalDateTimeConverter; get() calls the static proxy, which adds the
 * non-null check.
 */
package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fatboyindustrial.gsonjodatime.LocalDateTimeConverter;

public final class DateTimeFactory implements Factory<LocalDateTimeConverter> {
  private final NetworkModule module;

  public DateTimeFactory(NetworkModule module) {
    this.module = module;
  }

  public static DateTimeFactory create(NetworkModule module) {
    return new DateTimeFactory(module);
  }

  public static LocalDateTimeConverter proxyProvideDateTime(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDateTimeConverter());
  }

  @Override
  public LocalDateTimeConverter get() {
    // Each call reaches the module again; this class holds no converter.
    return proxyProvideDateTime(module);
  }
}
