package com.caldabex.android.driver.di.factory;

import com.google.gson.b;
import com.google.gson.f_2;
import com.google.gson.k_2;
import com.google.gson.q;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Date;

import javax.inject.Provider;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

/**
 * Collects ten adapters plus two b values and hands them to the module's provideGson. Every get()
 * resolves all twelve Providers again.
 */
public final class GsonInstanceFactory implements Factory<f_2> {
  private final NetworkModule module;

  private final Provider<k_2<Date>> dateSerializer;

  private final Provider<q<Date>> dateDeserializer;

  private final Provider<k_2<LocalDate>> localDateSerializer;

  private final Provider<q<LocalDate>> localDateDeserializer;

  private final Provider<k_2<LocalTime>> localTimeSerializer;

  private final Provider<q<LocalTime>> localTimeDeserializer;

  private final Provider<k_2<LocalDateTime>> localDateTimeSerializer;

  private final Provider<q<LocalDateTime>> localDateTimeDeserializer;

  private final Provider<k_2<DateTime>> dateTimeSerializer;

  private final Provider<q<DateTime>> dateTimeDeserializer;

  /**
   * gson and gsonBuilder share the type b. Swapping them here, in create or in provideGsonInstance
   * still compiles and silently puts each in the other's slot.
   */
  private final Provider<b> gson;

  private final Provider<b> gsonBuilder;

  public GsonInstanceFactory(NetworkModule module,
      Provider<k_2<Date>> dateSerializer,
      Provider<q<Date>> dateDeserializer,
      Provider<k_2<LocalDate>> localDateSerializer,
      Provider<q<LocalDate>> localDateDeserializer,
      Provider<k_2<LocalTime>> localTimeSerializer,
      Provider<q<LocalTime>> localTimeDeserializer,
      Provider<k_2<LocalDateTime>> localDateTimeSerializer,
      Provider<q<LocalDateTime>> localDateTimeDeserializer,
      Provider<k_2<DateTime>> dateTimeSerializer,
      Provider<q<DateTime>> dateTimeDeserializer,
      Provider<b> gson, Provider<b> gsonBuilder) {
    this.module = module;
    this.dateSerializer = dateSerializer;
    this.dateDeserializer = dateDeserializer;
    this.localDateSerializer = localDateSerializer;
    this.localDateDeserializer = localDateDeserializer;
    this.localTimeSerializer = localTimeSerializer;
    this.localTimeDeserializer = localTimeDeserializer;
    this.localDateTimeSerializer = localDateTimeSerializer;
    this.localDateTimeDeserializer = localDateTimeDeserializer;
    this.dateTimeSerializer = dateTimeSerializer;
    this.dateTimeDeserializer = dateTimeDeserializer;
    this.gson = gson;
    this.gsonBuilder = gsonBuilder;
  }

  public static GsonInstanceFactory create(NetworkModule module,
      Provider<k_2<Date>> dateSerializer,
      Provider<q<Date>> dateDeserializer,
      Provider<k_2<LocalDate>> localDateSerializer,
      Provider<q<LocalDate>> localDateDeserializer,
      Provider<k_2<LocalTime>> localTimeSerializer,
      Provider<q<LocalTime>> localTimeDeserializer,
      Provider<k_2<LocalDateTime>> localDateTimeSerializer,
      Provider<q<LocalDateTime>> localDateTimeDeserializer,
      Provider<k_2<DateTime>> dateTimeSerializer,
      Provider<q<DateTime>> dateTimeDeserializer,
      Provider<b> gson, Provider<b> gsonBuilder) {
    return new GsonInstanceFactory(module, dateSerializer, dateDeserializer, localDateSerializer, localDateDeserializer, localTimeSerializer, localTimeDeserializer, localDateTimeSerializer, localDateTimeDeserializer, dateTimeSerializer, dateTimeDeserializer, gson, gsonBuilder);
  }

  public static f_2 provideGsonInstance(NetworkModule instance,
      k_2<Date> dateSerializer, q<Date> dateDeserializer,
      k_2<LocalDate> localDateSerializer,
      q<LocalDate> localDateDeserializer,
      k_2<LocalTime> localTimeSerializer,
      q<LocalTime> localTimeDeserializer,
      k_2<LocalDateTime> localDateTimeSerializer,
      q<LocalDateTime> localDateTimeDeserializer,
      k_2<DateTime> dateTimeSerializer,
      q<DateTime> dateTimeDeserializer,
      b gson, b gsonBuilder) {
    // A null from provideGson throws NullPointerException. Nulls among the twelve arguments are
    // not checked.
    return Preconditions.checkNotNullFromProvides(instance.provideGson(dateSerializer, dateDeserializer, localDateSerializer, localDateDeserializer, localTimeSerializer, localTimeDeserializer, localDateTimeSerializer, localDateTimeDeserializer, dateTimeSerializer, dateTimeDeserializer, gson, gsonBuilder));
  }

  @Override
  public f_2 get() {
    // Argument order must match provideGson exactly. The adapter Providers differ by generic type,
    // but the last two are kept apart only by position.
    return provideGsonInstance(module, dateSerializer.get(), dateDeserializer.get(), localDateSerializer.get(), localDateDeserializer.get(), localTimeSerializer.get(), localTimeDeserializer.get(), localDateTimeSerializer.get(), localDateTimeDeserializer.get(), dateTimeSerializer.get(), dateTimeDeserializer.get(), gson.get(), gsonBuilder.get());
  }
}
