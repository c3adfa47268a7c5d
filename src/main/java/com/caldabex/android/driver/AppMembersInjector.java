/*
 * Fills the five dependency fields of an App from Dagger providers. injectMembers takes one value
 * from each provider per call and passes it to a matching static setter, which writes one field.
 * The setters are public and static, so other injection code can set a single field without
 * building this class. The providers are kept for the injector's lifetime and queried again on
 * every injectMembers call, so whether an App gets fresh or shared objects depends on each
 * provider.
 */
package com.caldabex.android.driver;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.api.v1.ApiService;
import com.caldabex.android.driver.channels.LocationJobController;
import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.network.api.ApiService2;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class AppMembersInjector implements MembersInjector<App> {
  /**
   * Supplies the value written to App.settings, not to a field named after this provider.
   */
  private final Provider<LocationJobController> mCtkLocationServiceProvider;

  private final Provider<UserSession> mUserSessionProvider;

  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<ApiService2> mCtkServiceProvider;

  private final Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public AppMembersInjector(Provider<LocationJobController> mCtkLocationServiceProvider,
      Provider<UserSession> mUserSessionProvider, Provider<ApiService> mApiServiceProvider,
      Provider<ApiService2> mCtkServiceProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    this.mCtkLocationServiceProvider = mCtkLocationServiceProvider;
    this.mUserSessionProvider = mUserSessionProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mCtkServiceProvider = mCtkServiceProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
  }

  @Override
  public void injectMembers(App instance) {
    // Fields are set in this order. If a provider's get() throws, the fields set before it stay
    // assigned and the rest keep their earlier values.
    injectMCtkLocationService(instance, mCtkLocationServiceProvider.get());
    injectMUserSession(instance, mUserSessionProvider.get());
    injectMApiService(instance, mApiServiceProvider.get());
    injectMCtkService(instance, mCtkServiceProvider.get());
    injectFirebaseAnalyticsTracker(instance, firebaseAnalyticsTrackerProvider.get());
  }

  /**
   * The annotation records which App field this setter writes. Here that is App.settings, which
   * receives the LocationJobController.
   */
  @InjectedFieldSignature("com.caldabex.android.driver.App.settings")
  public static void injectMCtkLocationService(App instance,
      LocationJobController mCtkLocationService) {
    instance.settings = mCtkLocationService;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.App.userSession")
  public static void injectMUserSession(App instance, UserSession mUserSession) {
    instance.userSession = mUserSession;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.App.apiService")
  public static void injectMApiService(App instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.App.ctkService")
  public static void injectMCtkService(App instance, ApiService2 mCtkService) {
    instance.ctkService = mCtkService;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.App.firebaseAnalyticsTracker")
  public static void injectFirebaseAnalyticsTracker(App instance,
      AnalyticsTracker firebaseAnalyticsTracker) {
    instance.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
  }
}
