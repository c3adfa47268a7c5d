/*
 * Assembles a Gson by passing date adapters and exclusion strategies to NetworkModule's
 * provideGson. Each of Date, LocalDate, LocalTime, LocalDateTime and DateTime contributes one
 * JsonDeserializer and one JsonSerializer, held as Providers so nothing is built until get().
 * get() resolves them in constructor order and forwards them to the static provideGsonInstance.
 * That method passes them to the module unchanged and throws NullPointerException on a null Gson.
 */
package com.caldabex.android.driver.di.factory;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Date;

import javax.inject.Provider;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

/**
 * Collects ten adapters plus two ExclusionStrategy values and hands them to the module's provideGson. Every get()
 * resolves all twelve Providers again.
 */
public final class GsonInstanceFactory implements Factory<Gson> {
  private final NetworkModule module;

  /**
   * Typed JsonDeserializer<Date>. In this class every field ending in Serializer holds a
   * JsonDeserializer and every one ending in Deserializer holds a JsonSerializer, so the generic
   * type, not the name, says which slot a value fills.
   */
  private final Provider<JsonDeserializer<Date>> dateSerializer;

  private final Provider<JsonSerializer<Date>> dateDeserializer;

  private final Provider<JsonDeserializer<LocalDate>> localDateSerializer;

  private final Provider<JsonSerializer<LocalDate>> localDateDeserializer;

  private final Provider<JsonDeserializer<LocalTime>> localTimeSerializer;

  private final Provider<JsonSerializer<LocalTime>> localTimeDeserializer;

  private final Provider<JsonDeserializer<LocalDateTime>> localDateTimeSerializer;

  private final Provider<JsonSerializer<LocalDateTime>> localDateTimeDeserializer;

  private final Provider<JsonDeserializer<DateTime>> dateTimeSerializer;

  private final Provider<JsonSerializer<DateTime>> dateTimeDeserializer;

  /**
   * gson and gsonBuilder share the type ExclusionStrategy. Swapping them here, in create or in provideGsonInstance
   * still compiles and silently puts each in the other's slot.
   */
  private final Provider<ExclusionStrategy> gson;

  /**
   * Passed last, after gson. GsonBuilderFactory and GsonFactory both implement
   * Factory<ExclusionStrategy>, so either fits here without a type error.
   */
  private final Provider<ExclusionStrategy> gsonBuilder;

  /**
   * Stores each Provider without calling it, so building the factory builds no adapter. A null
   * Provider is kept as is and only fails with NullPointerException at get().
   */
  public GsonInstanceFactory(NetworkModule module,
      Provider<JsonDeserializer<Date>> dateSerializer,
      Provider<JsonSerializer<Date>> dateDeserializer,
      Provider<JsonDeserializer<LocalDate>> localDateSerializer,
      Provider<JsonSerializer<LocalDate>> localDateDeserializer,
      Provider<JsonDeserializer<LocalTime>> localTimeSerializer,
      Provider<JsonSerializer<LocalTime>> localTimeDeserializer,
      Provider<JsonDeserializer<LocalDateTime>> localDateTimeSerializer,
      Provider<JsonSerializer<LocalDateTime>> localDateTimeDeserializer,
      Provider<JsonDeserializer<DateTime>> dateTimeSerializer,
      Provider<JsonSerializer<DateTime>> dateTimeDeserializer,
      Provider<ExclusionStrategy> gson, Provider<ExclusionStrategy> gsonBuilder) {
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

  /**
   * A shorthand for the constructor, with the same parameter order and no added checks.
   */
  public static GsonInstanceFactory create(NetworkModule module,
      Provider<JsonDeserializer<Date>> dateSerializer,
      Provider<JsonSerializer<Date>> dateDeserializer,
      Provider<JsonDeserializer<LocalDate>> localDateSerializer,
      Provider<JsonSerializer<LocalDate>> localDateDeserializer,
      Provider<JsonDeserializer<LocalTime>> localTimeSerializer,
      Provider<JsonSerializer<LocalTime>> localTimeDeserializer,
      Provider<JsonDeserializer<LocalDateTime>> localDateTimeSerializer,
      Provider<JsonSerializer<LocalDateTime>> localDateTimeDeserializer,
      Provider<JsonDeserializer<DateTime>> dateTimeSerializer,
      Provider<JsonSerializer<DateTime>> dateTimeDeserializer,
      Provider<ExclusionStrategy> gson, Provider<ExclusionStrategy> gsonBuilder) {
    return new GsonInstanceFactory(module, dateSerializer, dateDeserializer, localDateSerializer, localDateDeserializer, localTimeSerializer, localTimeDeserializer, localDateTimeSerializer, localDateTimeDeserializer, dateTimeSerializer, dateTimeDeserializer, gson, gsonBuilder);
  }

  /**
   * Takes resolved values, so a caller already holding them can build a Gson without any Provider.
   * The twelve arguments reach provideGson in the order they arrive.
   */
  public static Gson provideGsonInstance(NetworkModule instance,
      JsonDeserializer<Date> dateSerializer, JsonSerializer<Date> dateDeserializer,
      JsonDeserializer<LocalDate> localDateSerializer,
      JsonSerializer<LocalDate> localDateDeserializer,
      JsonDeserializer<LocalTime> localTimeSerializer,
      JsonSerializer<LocalTime> localTimeDeserializer,
      JsonDeserializer<LocalDateTime> localDateTimeSerializer,
      JsonSerializer<LocalDateTime> localDateTimeDeserializer,
      JsonDeserializer<DateTime> dateTimeSerializer,
      JsonSerializer<DateTime> dateTimeDeserializer,
      ExclusionStrategy gson, ExclusionStrategy gsonBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson(dateSerializer, dateDeserializer, localDateSerializer, localDateDeserializer, localTimeSerializer, localTimeDeserializer, localDateTimeSerializer, localDateTimeDeserializer, dateTimeSerializer, dateTimeDeserializer, gson, gsonBuilder));
  }

  @Override
  public Gson get() {
    // Java evaluates these arguments left to right, so dateSerializer's Provider runs first and
    // gsonBuilder's last. If one throws, the Providers after it are never called and no Gson is
    // built.
    return provideGsonInstance(module, dateSerializer.get(), dateDeserializer.get(), localDateSerializer.get(), localDateDeserializer.get(), localTimeSerializer.get(), localTimeDeserializer.get(), localDateTimeSerializer.get(), localDateTimeDeserializer.get(), dateTimeSerializer.get(), dateTimeDeserializer.get(), gson.get(), gsonBuilder.get());
  }
}
