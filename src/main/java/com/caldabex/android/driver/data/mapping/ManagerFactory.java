/*
 * Dagger factory for TimeSeriesRepository, which needs only an ApiService2 and a UserSession.
 * get() reads both providers on every call and builds a new repository through newInstance, which
 * can also be called directly with values already obtained.
 */
package com.caldabex.android.driver.data.mapping;

import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.network.api.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagerFactory implements Factory<TimeSeriesRepository> {
  private final Provider<ApiService2> settingsProvider;

  private final Provider<UserSession> storeProvider;

  public ManagerFactory(Provider<ApiService2> settingsProvider,
      Provider<UserSession> storeProvider) {
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public TimeSeriesRepository get() {
    return newInstance(settingsProvider.get(), storeProvider.get());
  }

  public static ManagerFactory create(Provider<ApiService2> settingsProvider,
      Provider<UserSession> storeProvider) {
    return new ManagerFactory(settingsProvider, storeProvider);
  }

  public static TimeSeriesRepository newInstance(ApiService2 settings, UserSession store) {
    // ApiService2 comes first, matching the repository constructor's parameter order.
    return new TimeSeriesRepository(settings, store);
  }
}
