/*
 * Supplies an AnalyticsTracker from AppModule's provideTokenStore, given the App. get() fetches
 * the App from its Provider and passes it to the static provideLocalSettings. AppFactory
 * implements Factory<App>, so it can serve as that Provider.
 */
package com.caldabex.android.driver.di.factory;

import com.caldabex.android.driver.App;
import com.caldabex.android.driver.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalSettingsFactory implements Factory<AnalyticsTracker> {
  private final AppModule module;

  private final Provider<App> app;

  public LocalSettingsFactory(AppModule module, Provider<App> app) {
    this.module = module;
    this.app = app;
  }

  public static LocalSettingsFactory create(AppModule module, Provider<App> app) {
    return new LocalSettingsFactory(module, app);
  }

  public static AnalyticsTracker provideLocalSettings(AppModule instance, App app) {
    // A null tracker throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenStore(app));
  }

  @Override
  public AnalyticsTracker get() {
    return provideLocalSettings(module, app.get());
  }
}
