package com.caldabex.android.driver.di.factory;

import com.google.gson.q;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Date;

public final class GsonDateDeserializerFactory implements Factory<q<Date>> {
  private final NetworkModule module;

  public GsonDateDeserializerFactory(NetworkModule module) {
    this.module = module;
  }

  public static GsonDateDeserializerFactory create(NetworkModule module) {
    return new GsonDateDeserializerFactory(module);
  }

  public static q<Date> provideDateDeserializer(NetworkModule instance) {
    // The q<Date> comes from the module's provideDateSerializer. A null result throws
    // NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDateSerializer());
  }

  @Override
  public q<Date> get() {
    return provideDateDeserializer(module);
  }
}
