/*
 * Dagger Factory that assembles a Retrofit through NetworkModule.createRetrofit from three
 * dependencies held as providers. Nothing is resolved at construction; get() pulls the client, the
 * Gson and the call adapter factory, then the static proxy runs the module method and throws
 * NullPointerException if it returns null.
 */
package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Supplies Retrofit from the module's createRetrofit. It is built from an OkHttpClient, a Gson and a
 * CallAdapter.Factory.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClient;

  private final Provider<Gson> gson;

  private final Provider<CallAdapter.Factory> callAdapterFactory;

  public RetrofitFactory(NetworkModule module, Provider<OkHttpClient> okHttpClient,
      Provider<Gson> gson, Provider<CallAdapter.Factory> callAdapterFactory) {
    this.module = module;
    this.okHttpClient = okHttpClient;
    this.gson = gson;
    this.callAdapterFactory = callAdapterFactory;
  }

  public static RetrofitFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClient,
      Provider<Gson> gson, Provider<CallAdapter.Factory> callAdapterFactory) {
    return new RetrofitFactory(module, okHttpClient, gson, callAdapterFactory);
  }

  public static Retrofit proxyProvideRetrofit(NetworkModule instance, OkHttpClient okHttpClient,
      Gson gson, CallAdapter.Factory callAdapterFactory) {
    return Preconditions.checkNotNullFromProvides(instance.createRetrofit(okHttpClient, gson, callAdapterFactory));
  }

  @Override
  public Retrofit get() {
    // Providers are called left to right: client, then Gson, then adapter factory. Each call goes
    // back to the module, so this class shares no Retrofit between callers.
    return proxyProvideRetrofit(module, okHttpClient.get(), gson.get(), callAdapterFactory.get());
  }
}
