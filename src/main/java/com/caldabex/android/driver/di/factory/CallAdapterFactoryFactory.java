/*
 * Supplies the Retrofit CallAdapter.Factory from NetworkModule.provideCallAdapterFactory, needing
 * nothing but the module; get() defers to the static proxy, which adds the non-null check.
 */
package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

public final class CallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  private final NetworkModule module;

  public CallAdapterFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  public static CallAdapterFactoryFactory create(NetworkModule module) {
    return new CallAdapterFactoryFactory(module);
  }

  public static CallAdapter.Factory proxyProvideCallAdapterFactory(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCallAdapterFactory());
  }

  @Override
  public CallAdapter.Factory get() {
    // No adapter factory is cached here; each call asks the module again.
    return proxyProvideCallAdapterFactory(module);
  }
}
