/*
 * Sets the AnalyticsTracker and UserSession fields of a BaseActivity from two providers.
 * injectMembers takes one value from each provider per call and passes it to the static setters.
 * DaggerAppComponent calls those setters directly to fill the same two fields on BaseActivity
 * subclasses, using its own shared instances.
 */
package com.caldabex.android.driver.bootstrap.base;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.base.BaseActivity;
import com.caldabex.android.driver.channels.UserSession;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.InjectedFieldSignature;

public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider;

  private final Provider<UserSession> mUserSessionProvider;

  public BaseActivityMembersInjector(Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider, Provider<UserSession> mUserSessionProvider) {
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.mUserSessionProvider = mUserSessionProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider, Provider<UserSession> mUserSessionProvider) {
    return new BaseActivityMembersInjector(firebaseAnalyticsTrackerProvider, mUserSessionProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each call asks both providers again, so whether activities share one tracker or session
    // depends on how the providers cache.
    injectFirebaseAnalyticsTracker(instance, firebaseAnalyticsTrackerProvider.get());
    injectUserSession(instance, mUserSessionProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.base.BaseActivity.firebaseAnalyticsTracker")
  public static void injectFirebaseAnalyticsTracker(BaseActivity instance,
      AnalyticsTracker firebaseAnalyticsTracker) {
    // This class is in a different package from BaseActivity, so the field it writes must be
    // public for this to compile. A null argument is stored as it is.
    instance.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.base.BaseActivity.mUserSession")
  public static void injectUserSession(BaseActivity instance, UserSession mUserSession) {
    instance.mUserSession = mUserSession;
  }
}
