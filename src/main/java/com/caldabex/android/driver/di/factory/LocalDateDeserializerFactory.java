package com.caldabex.android.driver.di.factory;

import com.google.gson.q;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import g.a.a.b;

import javax.inject.Provider;

import org.joda.time.LocalDate;

/**
 * Takes the same b type as LocalDateSerializerFactory but fetches it separately on each get().
 */
public final class LocalDateDeserializerFactory implements Factory<q<LocalDate>> {
  private final NetworkModule module;

  private final Provider<b> jodaLocalDate;

  public LocalDateDeserializerFactory(NetworkModule module, Provider<b> jodaLocalDate) {
    this.module = module;
    this.jodaLocalDate = jodaLocalDate;
  }

  public static LocalDateDeserializerFactory create(NetworkModule module,
      Provider<b> jodaLocalDate) {
    return new LocalDateDeserializerFactory(module, jodaLocalDate);
  }

  public static q<LocalDate> provideLocalDateDeserializer(NetworkModule instance,
      b jodaLocalDate) {
    // The b goes to provideLocalDateSerializer. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDateSerializer(jodaLocalDate));
  }

  @Override
  public q<LocalDate> get() {
    return provideLocalDateDeserializer(module, jodaLocalDate.get());
  }
}
