package com.caldabex.android.driver.di.factory;

import com.google.gson.k_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import g.a.a.a_2;

import javax.inject.Provider;

import org.joda.time.DateTime;

public final class DateTimeSerializerFactory implements Factory<k_2<DateTime>> {
  private final NetworkModule module;

  private final Provider<a_2> jodaConfig;

  public DateTimeSerializerFactory(NetworkModule module, Provider<a_2> jodaConfig) {
    this.module = module;
    this.jodaConfig = jodaConfig;
  }

  public static DateTimeSerializerFactory create(NetworkModule module,
      Provider<a_2> jodaConfig) {
    return new DateTimeSerializerFactory(module, jodaConfig);
  }

  public static k_2<DateTime> provideDateTimeSerializer(NetworkModule instance,
      a_2 jodaConfig) {
    // Unlike DateTimeDeserializerFactory, this needs an a_2, fetched per get() and passed to
    // provideDateTimeDeserializer. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDateTimeDeserializer(jodaConfig));
  }

  @Override
  public k_2<DateTime> get() {
    return provideDateTimeSerializer(module, jodaConfig.get());
  }
}
