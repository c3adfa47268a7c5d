/*
 * Builds an AuthRepository by passing a Context, an ApiService, an ApiService2 and a UserSession
 * to AppModule's provideAuthenticationService. The four dependencies are held as Providers and
 * resolved only when get() runs, left to right: context, apiService, clientSettings, then
 * networkMonitor. A Provider that throws stops the later ones from being asked. The static
 * provideBackgroundService takes already-resolved values and can be called without a factory
 * instance.
 */
package com.caldabex.android.driver.di.factory;

import android.content.Context;

import com.caldabex.android.driver.api.v1.ApiService;
import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.network.api.ApiService2;
import com.caldabex.android.driver.service.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BackgroundServiceFactory implements Factory<AuthRepository> {
  private final AppModule module;

  private final Provider<Context> context;

  private final Provider<ApiService> apiService;

  /**
   * Typed ApiService2, a different type from ApiService, so the two cannot be swapped in the
   * argument lists without a compile error.
   */
  private final Provider<ApiService2> clientSettings;

  private final Provider<UserSession> networkMonitor;

  public BackgroundServiceFactory(AppModule module, Provider<Context> context,
      Provider<ApiService> apiService, Provider<ApiService2> clientSettings,
      Provider<UserSession> networkMonitor) {
    this.module = module;
    this.context = context;
    this.apiService = apiService;
    this.clientSettings = clientSettings;
    this.networkMonitor = networkMonitor;
  }

  public static BackgroundServiceFactory create(AppModule module, Provider<Context> context,
      Provider<ApiService> apiService, Provider<ApiService2> clientSettings,
      Provider<UserSession> networkMonitor) {
    return new BackgroundServiceFactory(module, context, apiService, clientSettings, networkMonitor);
  }

  public static AuthRepository provideBackgroundService(AppModule instance, Context context,
      ApiService apiService, ApiService2 clientSettings, UserSession networkMonitor) {
    // Arguments go to provideAuthenticationService in this order, unchecked. A null AuthRepository
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationService(context, apiService, clientSettings, networkMonitor));
  }

  @Override
  public AuthRepository get() {
    return provideBackgroundService(module, context.get(), apiService.get(), clientSettings.get(), networkMonitor.get());
  }
}
