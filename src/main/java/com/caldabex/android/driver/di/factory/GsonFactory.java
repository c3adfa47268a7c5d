/*
 * Supplies the ExclusionStrategy from NetworkModule's provideSerializeExclusionStrategy. It is the
 * other of the two strategies GsonInstanceFactory takes, alongside the one from
 * GsonBuilderFactory.
 */
package com.caldabex.android.driver.di.factory;

import com.google.gson.ExclusionStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<ExclusionStrategy> {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  public static GsonFactory create(NetworkModule module) {
    return new GsonFactory(module);
  }

  public static ExclusionStrategy provideGson(NetworkModule instance) {
    // A null strategy throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSerializeExclusionStrategy());
  }

  @Override
  public ExclusionStrategy get() {
    return provideGson(module);
  }
}
