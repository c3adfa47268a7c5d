/*
 * Turns a DeviceManager into an Observable<Boolean> through AppModule's provideDeviceObservable.
 * get() fetches the DeviceManager from networkStatusProvider, then passes it with the module to
 * the static provideConnectivityObservable. That method rejects a null Observable with
 * NullPointerException.
 */
package com.caldabex.android.driver.di.factory;

import com.caldabex.android.driver.channels.DeviceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

/**
 * The Observable<Boolean> is derived from a DeviceManager fetched on every get(). Each call may wrap a
 * different DeviceManager unless that binding reuses one.
 */
public final class ConnectivityObservableFactory implements Factory<Observable<Boolean>> {
  private final AppModule module;

  /**
   * Not called by the constructor, so creating this factory builds no DeviceManager. The first one
   * is requested at the first get().
   */
  private final Provider<DeviceManager> networkStatusProvider;

  public ConnectivityObservableFactory(AppModule module,
      Provider<DeviceManager> networkStatusProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
  }

  public static ConnectivityObservableFactory create(AppModule module,
      Provider<DeviceManager> networkStatusProvider) {
    return new ConnectivityObservableFactory(module, networkStatusProvider);
  }

  public static Observable<Boolean> provideConnectivityObservable(AppModule instance,
      DeviceManager networkStatusProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceObservable(networkStatusProvider));
  }

  @Override
  public Observable<Boolean> get() {
    return provideConnectivityObservable(module, networkStatusProvider.get());
  }
}
