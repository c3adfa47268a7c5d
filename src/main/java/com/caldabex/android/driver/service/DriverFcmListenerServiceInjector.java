/*
 * Fills the three dependency fields of an existing DriverFcmListenerService through Dagger's
 * MembersInjector. injectMembers asks each stored provider for a value and passes it to a static
 * setter that writes one field directly. The static setters can also be called on their own, and
 * the service must already exist, since nothing here constructs it.
 */
package com.caldabex.android.driver.service;

import com.caldabex.android.driver.api.v1.ApiService;
import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.utils.NotificationHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DriverFcmListenerServiceInjector implements MembersInjector<DriverFcmListenerService> {
  /**
   * Providers are held rather than values, so each injectMembers call asks them again; whether
   * that yields a shared or a new object depends on how they were bound.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<NotificationHelper> notificationUtilsProvider;

  public DriverFcmListenerServiceInjector(Provider<ApiService> apiServiceProvider,
      Provider<UserSession> userSessionProvider,
      Provider<NotificationHelper> notificationUtilsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userSessionProvider = userSessionProvider;
    this.notificationUtilsProvider = notificationUtilsProvider;
  }

  @Override
  public void injectMembers(DriverFcmListenerService instance) {
    // Fields are set in this order, API service first; the setters do no null checks, so a
    // provider returning null leaves that field null.
    injectApiService(instance, apiServiceProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectNotificationUtils(instance, notificationUtilsProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.service.DriverFcmListenerService.mApiService")
  public static void injectApiService(DriverFcmListenerService instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.service.DriverFcmListenerService.mUserSession")
  public static void injectUserSession(DriverFcmListenerService instance, UserSession mUserSession) {
    instance.mUserSession = mUserSession;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.service.DriverFcmListenerService.mNotificationUtils")
  public static void injectNotificationUtils(DriverFcmListenerService instance,
      NotificationHelper mNotificationUtils) {
    instance.mNotificationUtils = mNotificationUtils;
  }
}
