/*
 * Supplies ApiService by passing a Retrofit, taken from its provider, to
 * NetworkModule.provideApiService. The static proxy makes the module call and the null check, and
 * get() only resolves the Retrofit first.
 */
package com.caldabex.android.driver.di.factory;

import com.caldabex.android.driver.api.v1.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<ApiService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofit;

  public ApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static ApiServiceFactory create(NetworkModule module, Provider<Retrofit> retrofit) {
    return new ApiServiceFactory(module, retrofit);
  }

  public static ApiService proxyProvideApiService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(retrofit));
  }

  @Override
  public ApiService get() {
    // Retrofit is fetched on each get(), not at construction, so the provider is not touched until
    // an ApiService is requested.
    return proxyProvideApiService(module, retrofit.get());
  }
}
