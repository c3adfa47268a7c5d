/*
 * Dagger Factory that returns the module's HttpLoggingInterceptor, rejecting a null one with
 * NullPointerException from checkNotNullFromProvides.
 */
package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies HttpLoggingInterceptor from the module's provideHttpLoggingInterceptor. It takes no dependencies besides
 * the module.
 */
public final class HttpClientFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public HttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  public static HttpClientFactory create(NetworkModule module) {
    return new HttpClientFactory(module);
  }

  /**
   * Static entry for callers that hold the module directly.
   */
  public static HttpLoggingInterceptor proxyProvideHttpClient(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpLoggingInterceptor());
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Every get() invokes provideHttpLoggingInterceptor anew; this class shares no instance
    // between calls.
    return proxyProvideHttpClient(module);
  }
}
