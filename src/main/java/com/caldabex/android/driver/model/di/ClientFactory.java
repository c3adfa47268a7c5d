/*
 * Factory that builds a new CountryRepository from a Context and a Gson each time get() is called,
 * with nothing cached between calls. create wraps the two providers in a factory, while the static
 * provide builds the repository directly from instances the caller already has.
 */
package com.caldabex.android.driver.model.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class ClientFactory implements Factory<CountryRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public ClientFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CountryRepository get() {
    // Both providers are asked for an instance on every call.
    return provide(contextProvider.get(), gsonProvider.get());
  }

  public static ClientFactory create(Provider<Context> contextProvider,
                                     Provider<Gson> gsonProvider) {
    return new ClientFactory(contextProvider, gsonProvider);
  }

  public static CountryRepository provide(Context context, Gson gson) {
    return new CountryRepository(context, gson);
  }
}
