/*
 * Supplies one of the two ExclusionStrategy values GsonInstanceFactory takes, using only
 * NetworkModule. Every get() asks the module again, so whether calls share one strategy depends on
 * the module.
 */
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
    // Uses provideDeserializeExclusionStrategy, bound as @Named("deserialize"); GsonFactory yields
    // the same type for @Named("serialize").
    return Preconditions.checkNotNullFromProvides(instance.provideDeserializeExclusionStrategy());
  }

  @Override
  public ExclusionStrategy get() {
    return provideGsonBuilder(module);
  }
}
