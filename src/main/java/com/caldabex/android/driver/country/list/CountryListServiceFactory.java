/*
 * Supplies a CountryRepository by passing a Context and a Gson, both fetched from providers when
 * get() runs, to CountryListModule.provideApiClient. DaggerCountryListComponent wraps this factory
 * in DoubleCheck, so the repository is created once per component.
 */
package com.caldabex.android.driver.country.list;

import android.content.Context;

import com.caldabex.android.driver.model.di.CountryRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CountryListServiceFactory implements Factory<CountryRepository> {
  private final CountryListModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public CountryListServiceFactory(CountryListModule module, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CountryRepository get() {
    return provideService(module, contextProvider.get(), gsonProvider.get());
  }

  public static CountryListServiceFactory create(CountryListModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new CountryListServiceFactory(module, contextProvider, gsonProvider);
  }

  /**
   * Throws NullPointerException if provideApiClient returns null. In DaggerCountryListComponent,
   * the Context and Gson come from AppComponent through its ContextProvider and GsonProvider
   * classes.
   */
  public static CountryRepository provideService(CountryListModule instance, Context context,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiClient(context, gson));
  }
}
