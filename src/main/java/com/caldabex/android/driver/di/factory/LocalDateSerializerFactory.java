package com.caldabex.android.driver.di.factory;

import com.google.gson.k_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import g.a.a.b;

import javax.inject.Provider;

import org.joda.time.LocalDate;

/**
 * Shares the b dependency with LocalDateDeserializerFactory. Each factory fetches its own b on
 * every get(), so they share one only if that binding reuses it.
 */
public final class LocalDateSerializerFactory implements Factory<k_2<LocalDate>> {
  private final NetworkModule module;

  private final Provider<b> jodaLocalDate;

  public LocalDateSerializerFactory(NetworkModule module, Provider<b> jodaLocalDate) {
    this.module = module;
    this.jodaLocalDate = jodaLocalDate;
  }

  public static LocalDateSerializerFactory create(NetworkModule module,
      Provider<b> jodaLocalDate) {
    return new LocalDateSerializerFactory(module, jodaLocalDate);
  }

  public static k_2<LocalDate> provideLocalDateSerializer(NetworkModule instance,
      b jodaLocalDate) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDateDeserializer(jodaLocalDate));
  }

  @Override
  public k_2<LocalDate> get() {
    return provideLocalDateSerializer(module, jodaLocalDate.get());
  }
}
