/*
 * Builds a LocationJobController by passing the App, a UserSession, a DeviceManager and an
 * Observable<Boolean> to AppModule's provideDeviceService. All four are held as Providers and
 * resolved only inside get(), in the order app, networkSettings, networkStatusProvider,
 * connectivityObservable. The static provideNetworkMonitor takes resolved values and rejects a
 * null controller with NullPointerException.
 */
package com.caldabex.android.driver.di.factory;

import com.caldabex.android.driver.App;
import com.caldabex.android.driver.channels.DeviceManager;
import com.caldabex.android.driver.channels.LocationJobController;
import com.caldabex.android.driver.channels.UserSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

/**
 * Needs both a DeviceManager and an Observable<Boolean>. ConnectivityObservableFactory also builds
 * Observable<Boolean> from a DeviceManager, so whether both see one DeviceManager depends on their Provider
 * bindings.
 */
public final class NetworkMonitorFactory implements Factory<LocationJobController> {
  private final AppModule module;

  private final Provider<App> app;

  private final Provider<UserSession> networkSettings;

  /**
   * Provider<DeviceManager> is the type NetworkStatusProviderFactory implements. That factory asks
   * AppModule again on each of its get() calls.
   */
  private final Provider<DeviceManager> networkStatusProvider;

  private final Provider<Observable<Boolean>> connectivityObservable;

  public NetworkMonitorFactory(AppModule module, Provider<App> app,
      Provider<UserSession> networkSettings, Provider<DeviceManager> networkStatusProvider,
      Provider<Observable<Boolean>> connectivityObservable) {
    this.module = module;
    this.app = app;
    this.networkSettings = networkSettings;
    this.networkStatusProvider = networkStatusProvider;
    this.connectivityObservable = connectivityObservable;
  }

  public static NetworkMonitorFactory create(AppModule module, Provider<App> app,
      Provider<UserSession> networkSettings, Provider<DeviceManager> networkStatusProvider,
      Provider<Observable<Boolean>> connectivityObservable) {
    return new NetworkMonitorFactory(module, app, networkSettings, networkStatusProvider, connectivityObservable);
  }

  public static LocationJobController provideNetworkMonitor(AppModule instance, App app,
      UserSession networkSettings, DeviceManager networkStatusProvider,
      Observable<Boolean> connectivityObservable) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceService(app, networkSettings, networkStatusProvider, connectivityObservable));
  }

  @Override
  public LocationJobController get() {
    // If any of the four Provider calls throws, provideDeviceService is never reached and the
    // Providers after it are not called.
    return provideNetworkMonitor(module, app.get(), networkSettings.get(), networkStatusProvider.get(), connectivityObservable.get());
  }
}
