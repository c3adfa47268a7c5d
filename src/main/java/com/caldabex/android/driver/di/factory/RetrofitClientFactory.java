/*
 * Dagger Factory that combines a logging interceptor and a second Interceptor into an OkHttpClient
 * via NetworkModule.provideOkHttpClient. Both providers are held from construction and resolved
 * only when get() runs, logging first and then the other, and the static proxy makes the module
 * call and the null check.
 */
package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies OkHttpClient from the module's provideOkHttpClient. The method is given an HttpLoggingInterceptor and an Interceptor, both
 * resolved at get() time.
 */
public final class RetrofitClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptor;

  /**
   * Bound by the plain Interceptor type, a separate Dagger key from the HttpLoggingInterceptor one
   * above.
   */
  private final Provider<Interceptor> authInterceptor;

  public RetrofitClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptor,
      Provider<Interceptor> authInterceptor) {
    this.module = module;
    this.loggingInterceptor = loggingInterceptor;
    this.authInterceptor = authInterceptor;
  }

  public static RetrofitClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptor,
      Provider<Interceptor> authInterceptor) {
    return new RetrofitClientFactory(module, loggingInterceptor, authInterceptor);
  }

  public static OkHttpClient proxyProvideRetrofitClient(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor, Interceptor authInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(loggingInterceptor, authInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the logging interceptor's provider runs before
    // the other one; no client is cached.
    return proxyProvideRetrofitClient(module, loggingInterceptor.get(), authInterceptor.get());
  }
}
