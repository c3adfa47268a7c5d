/*
 * Dagger factory for InvoiceRepository, built from a User.Company and an ApiService2. Each get()
 * asks both providers for a value and passes them to newInstance, which returns a new repository;
 * create is a static alias for the constructor.
 */
package com.caldabex.android.driver.data.mapping;

import com.caldabex.android.driver.context.User;
import com.caldabex.android.driver.network.api.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionServiceFactory implements Factory<InvoiceRepository> {
  private final Provider<User.Company> sessionProvider;

  private final Provider<ApiService2> settingsProvider;

  public SessionServiceFactory(Provider<User.Company> sessionProvider,
      Provider<ApiService2> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public InvoiceRepository get() {
    return newInstance(sessionProvider.get(), settingsProvider.get());
  }

  public static SessionServiceFactory create(Provider<User.Company> sessionProvider,
      Provider<ApiService2> settingsProvider) {
    return new SessionServiceFactory(sessionProvider, settingsProvider);
  }

  public static InvoiceRepository newInstance(User.Company session, ApiService2 settings) {
    // The company value goes first and ApiService2 second, the order the repository constructor
    // takes.
    return new InvoiceRepository(session, settings);
  }
}
