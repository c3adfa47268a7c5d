package com.caldabex.android.driver.drivers.detail;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

/**
 * Field setters that fill a DriverDetailFragment. They do no null check and need no particular
 * order, and any field that is skipped keeps whatever value it already held.
 */
public final class DriverDetailFragmentMembersInjector implements MembersInjector<DriverDetailFragment> {
  @InjectedFieldSignature("com.caldabex.android.driver.drivers.detail.DriverDetailFragment.firebaseAnalyticsTracker")
  public static void injectFirebaseAnalyticsTracker(DriverDetailFragment instance,
      AnalyticsTracker firebaseAnalyticsTracker) {
    instance.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.drivers.detail.DriverDetailFragment.phoneFormatter")
  public static void injectPhoneFormatter(DriverDetailFragment instance,
      PhoneNumberFormatter phoneFormatter) {
    instance.phoneFormatter = phoneFormatter;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.drivers.detail.DriverDetailFragment.presenter")
  public static void injectPresenter(DriverDetailFragment instance, DriverDetailView presenter) {
    instance.presenter = presenter;
  }
}
