/*
 * Supplies a JsonSerializer<LocalDate>, the type of GsonInstanceFactory's localDateDeserializer
 * field, built by NetworkModule from a LocalDateConverter. get() pulls the converter from
 * jodaLocalDate and hands it with the module to the static provideLocalDateDeserializer.
 */
package com.caldabex.android.driver.di.factory;

import com.google.gson.JsonSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fatboyindustrial.gsonjodatime.LocalDateConverter;

import javax.inject.Provider;

import org.joda.time.LocalDate;

public final class LocalDateDeserializerFactory implements Factory<JsonSerializer<LocalDate>> {
  private final NetworkModule module;

  /**
   * Not called by the constructor. A null Provider here surfaces only as a NullPointerException
   * when get() runs, before the module is reached.
   */
  private final Provider<LocalDateConverter> jodaLocalDate;

  public LocalDateDeserializerFactory(NetworkModule module, Provider<LocalDateConverter> jodaLocalDate) {
    this.module = module;
    this.jodaLocalDate = jodaLocalDate;
  }

  public static LocalDateDeserializerFactory create(NetworkModule module,
      Provider<LocalDateConverter> jodaLocalDate) {
    return new LocalDateDeserializerFactory(module, jodaLocalDate);
  }

  public static JsonSerializer<LocalDate> provideLocalDateDeserializer(NetworkModule instance,
      LocalDateConverter jodaLocalDate) {
    // The LocalDateConverter goes to provideLocalDateSerializer. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDateSerializer(jodaLocalDate));
  }

  @Override
  public JsonSerializer<LocalDate> get() {
    return provideLocalDateDeserializer(module, jodaLocalDate.get());
  }
}
