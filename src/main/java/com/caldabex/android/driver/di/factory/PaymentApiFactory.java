/*
 * Supplies ApiService2 by passing a Retrofit from its provider to
 * NetworkModule.provideApiService2. It follows the same shape as ApiServiceFactory, which feeds a
 * Retrofit to provideApiService instead.
 */
package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import com.caldabex.android.driver.network.api.ApiService2;

public final class PaymentApiFactory implements Factory<ApiService2> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofit;

  public PaymentApiFactory(NetworkModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static PaymentApiFactory create(NetworkModule module, Provider<Retrofit> retrofit) {
    return new PaymentApiFactory(module, retrofit);
  }

  /**
   * Static form for callers with a Retrofit in hand; a null module result throws
   * NullPointerException.
   */
  public static ApiService2 proxyProvidePaymentApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiService2(retrofit));
  }

  @Override
  public ApiService2 get() {
    // Retrofit is resolved per call; nothing is cached.
    return proxyProvidePaymentApi(module, retrofit.get());
  }
}
