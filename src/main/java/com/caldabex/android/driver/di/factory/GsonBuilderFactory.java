package com.caldabex.android.driver.di.factory;

import com.google.gson.ExclusionStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonBuilderFactory implements Factory<ExclusionStrategy> {
  private final NetworkModule module;

  public GsonBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  public static GsonBuilderFactory create(NetworkModule module) {
    return new GsonBuilderFactory(module);
  }

  public static ExclusionStrategy provideGsonBuilder(NetworkModule instance) {
    // Uses provideDeserializeExclusionStrategy. GsonFactory yields the same type b, so consumers
    // tell the two apart only by position.
    return Preconditions.checkNotNullFromProvides(instance.provideDeserializeExclusionStrategy());
  }

  @Override
  public ExclusionStrategy get() {
    return provideGsonBuilder(module);
  }
}
