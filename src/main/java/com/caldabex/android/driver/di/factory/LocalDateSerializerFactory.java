/*
 * Supplies a JsonDeserializer<LocalDate>, matching GsonInstanceFactory's localDateSerializer
 * field, by passing a LocalDateConverter to NetworkModule's provideLocalDateDeserializer. get()
 * resolves the converter first, then calls the static provideLocalDateSerializer. That method can
 * also be used directly with resolved values.
 */
package com.caldabex.android.driver.di.factory;

import com.google.gson.JsonDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fatboyindustrial.gsonjodatime.LocalDateConverter;

import javax.inject.Provider;

import org.joda.time.LocalDate;

/**
 * Shares the LocalDateConverter dependency with LocalDateDeserializerFactory. Each factory fetches its own on
 * every get(), so they share one only if that binding reuses it.
 */
public final class LocalDateSerializerFactory implements Factory<JsonDeserializer<LocalDate>> {
  private final NetworkModule module;

  private final Provider<LocalDateConverter> jodaLocalDate;

  public LocalDateSerializerFactory(NetworkModule module, Provider<LocalDateConverter> jodaLocalDate) {
    this.module = module;
    this.jodaLocalDate = jodaLocalDate;
  }

  public static LocalDateSerializerFactory create(NetworkModule module,
      Provider<LocalDateConverter> jodaLocalDate) {
    return new LocalDateSerializerFactory(module, jodaLocalDate);
  }

  public static JsonDeserializer<LocalDate> provideLocalDateSerializer(NetworkModule instance,
      LocalDateConverter jodaLocalDate) {
    // The converter goes to the module unchecked. A null deserializer throws NullPointerException
    // instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDateDeserializer(jodaLocalDate));
  }

  @Override
  public JsonDeserializer<LocalDate> get() {
    return provideLocalDateSerializer(module, jodaLocalDate.get());
  }
}
