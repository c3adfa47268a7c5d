/*
 * Supplies a CountryRepository by calling CountryModule.provideCountryCache with an Android
 * Context and a Gson instance. get resolves both providers, and the static provideLocalStorage
 * invokes the module and rejects a null result.
 */
package com.caldabex.android.driver.registration.steps.onboarding.countries;

import android.content.Context;

import com.caldabex.android.driver.model.di.CountryRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStorageFactory implements Factory<CountryRepository> {
  private final CountryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public LocalStorageFactory(CountryModule module, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CountryRepository get() {
    // The context is resolved before gson on every call, matching the parameter order of
    // provideLocalStorage. No repository is cached by this factory.
    return provideLocalStorage(module, contextProvider.get(), gsonProvider.get());
  }

  public static LocalStorageFactory create(CountryModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new LocalStorageFactory(module, contextProvider, gsonProvider);
  }

  public static CountryRepository provideLocalStorage(CountryModule instance, Context context,
      Gson gson) {
    // A null from provideCountryCache becomes a NullPointerException here, so no null repository
    // is ever returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCountryCache(context, gson));
  }
}
