/*
 * Dagger factory for OfferRepositoryImpl, built from a Context, a User.Company and an ApiService2.
 * get() reads each provider once per call and delegates to newInstance, so every call returns a
 * newly constructed repository; create wraps the constructor.
 */
package com.caldabex.android.driver.data.mapping;

import android.content.Context;

import com.caldabex.android.driver.context.User;
import com.caldabex.android.driver.network.api.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextServiceFactory implements Factory<OfferRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<User.Company> clientProvider;

  private final Provider<ApiService2> settingsProvider;

  public ContextServiceFactory(Provider<Context> contextProvider,
      Provider<User.Company> clientProvider, Provider<ApiService2> settingsProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public OfferRepositoryImpl get() {
    return newInstance(contextProvider.get(), clientProvider.get(), settingsProvider.get());
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider,
      Provider<User.Company> clientProvider, Provider<ApiService2> settingsProvider) {
    return new ContextServiceFactory(contextProvider, clientProvider, settingsProvider);
  }

  public static OfferRepositoryImpl newInstance(Context context, User.Company client,
      ApiService2 settings) {
    // Parameters reach the constructor in the order they are declared here: context, company, then
    // ApiService2.
    return new OfferRepositoryImpl(context, client, settings);
  }
}
