package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import i.w;
import i.z;
import i.i0.a_2;

/**
 * Supplies z from the module's provideOkHttpClient. The method is given an a_2 and a w, both
 * resolved at get() time.
 */
public final class RetrofitClientFactory implements Factory<z> {
  private final NetworkModule module;

  private final Provider<a_2> loggingInterceptor;

  private final Provider<w> authInterceptor;

  public RetrofitClientFactory(NetworkModule module,
      Provider<a_2> loggingInterceptor,
      Provider<w> authInterceptor) {
    this.module = module;
    this.loggingInterceptor = loggingInterceptor;
    this.authInterceptor = authInterceptor;
  }

  public static RetrofitClientFactory create(NetworkModule module,
      Provider<a_2> loggingInterceptor,
      Provider<w> authInterceptor) {
    return new RetrofitClientFactory(module, loggingInterceptor, authInterceptor);
  }

  /**
   * Throws NullPointerException when provideOkHttpClient returns null.
   */
  public static z proxyProvideRetrofitClient(NetworkModule instance,
      a_2 loggingInterceptor, w authInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(loggingInterceptor, authInterceptor));
  }

  @Override
  public z get() {
    // Arguments are evaluated left to right, so loggingInterceptor is resolved before
    // authInterceptor.
    return proxyProvideRetrofitClient(module, loggingInterceptor.get(), authInterceptor.get());
  }
}
