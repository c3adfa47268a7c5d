/*
 * Supplies a DeviceManager from AppModule's provideDeviceManager. ConnectivityObservableFactory
 * and NetworkMonitorFactory both take this type through Providers. Its four inputs (the App, a
 * UserManager, a NotificationHelper and a NotificationManager) are Providers resolved left to
 * right inside get(). They are then passed with the module to the static
 * provideNetworkStatusProvider.
 */
package com.caldabex.android.driver.di.factory;

import android.app.NotificationManager;

import com.caldabex.android.driver.App;
import com.caldabex.android.driver.channels.DeviceManager;
import com.caldabex.android.driver.context.UserManager;
import com.caldabex.android.driver.utils.NotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkStatusProviderFactory implements Factory<DeviceManager> {
  private final AppModule module;

  private final Provider<App> app;

  private final Provider<UserManager> sessionStore;

  private final Provider<NotificationHelper> channelHelper;

  /**
   * NotificationManagerFactory implements Provider<NotificationManager>, so it can fill this slot.
   * The manager is fetched on each get() rather than at construction.
   */
  private final Provider<NotificationManager> notificationManager;

  public NetworkStatusProviderFactory(AppModule module, Provider<App> app,
      Provider<UserManager> sessionStore, Provider<NotificationHelper> channelHelper,
      Provider<NotificationManager> notificationManager) {
    this.module = module;
    this.app = app;
    this.sessionStore = sessionStore;
    this.channelHelper = channelHelper;
    this.notificationManager = notificationManager;
  }

  public static NetworkStatusProviderFactory create(AppModule module, Provider<App> app,
      Provider<UserManager> sessionStore, Provider<NotificationHelper> channelHelper,
      Provider<NotificationManager> notificationManager) {
    return new NetworkStatusProviderFactory(module, app, sessionStore, channelHelper, notificationManager);
  }

  public static DeviceManager provideNetworkStatusProvider(AppModule instance, App app,
      UserManager sessionStore, NotificationHelper channelHelper,
      NotificationManager notificationManager) {
    // A null DeviceManager throws NullPointerException here, before any factory that depends on it
    // receives it.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceManager(app, sessionStore, channelHelper, notificationManager));
  }

  @Override
  public DeviceManager get() {
    return provideNetworkStatusProvider(module, app.get(), sessionStore.get(), channelHelper.get(), notificationManager.get());
  }
}
