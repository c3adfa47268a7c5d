/*
 * Dagger factory for MetricsRepository, combining a Context, an ApiService2 and a UserSession.
 * Every get() call pulls one value from each provider and passes them to newInstance, which
 * constructs a new repository; create is a static form of the constructor.
 */
package com.caldabex.android.driver.data.mapping;

import android.content.Context;

import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.network.api.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextStoreFactory implements Factory<MetricsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService2> settingsProvider;

  private final Provider<UserSession> storeProvider;

  public ContextStoreFactory(Provider<Context> contextProvider,
      Provider<ApiService2> settingsProvider, Provider<UserSession> storeProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public MetricsRepository get() {
    // Providers are queried in the order the repository constructor expects: Context, ApiService2,
    // then UserSession.
    return newInstance(contextProvider.get(), settingsProvider.get(), storeProvider.get());
  }

  public static ContextStoreFactory create(Provider<Context> contextProvider,
      Provider<ApiService2> settingsProvider, Provider<UserSession> storeProvider) {
    return new ContextStoreFactory(contextProvider, settingsProvider, storeProvider);
  }

  public static MetricsRepository newInstance(Context context, ApiService2 settings,
      UserSession store) {
    return new MetricsRepository(context, settings, store);
  }
}
