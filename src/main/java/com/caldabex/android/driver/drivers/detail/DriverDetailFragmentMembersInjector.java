/*
 * Fills a DriverDetailFragment's presenter, analytics tracker and phone formatter fields from
 * three providers. injectMembers takes one value from each provider per call and passes it to the
 * static setters. Those setters can also be called on their own with a value already in hand.
 */
package com.caldabex.android.driver.drivers.detail;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DriverDetailFragmentMembersInjector implements MembersInjector<DriverDetailFragment> {
  /**
   * Supplies a DriverDetailView, which the fragment stores in its presenter field.
   * DriverDetailPresenterFactory can serve as this provider, since a Dagger Factory of the same
   * type is a Provider.
   */
  private final Provider<DriverDetailView> presenterProvider;

  private final Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider;

  private final Provider<PhoneNumberFormatter> phoneFormatterProvider;

  public DriverDetailFragmentMembersInjector(Provider<DriverDetailView> presenterProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<PhoneNumberFormatter> phoneFormatterProvider) {
    this.presenterProvider = presenterProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.phoneFormatterProvider = phoneFormatterProvider;
  }

  @Override
  public void injectMembers(DriverDetailFragment instance) {
    // The presenter is set first, then the tracker and the formatter. Each setter writes a single
    // field, so the order only affects when each provider's get runs.
    injectPresenter(instance, presenterProvider.get());
    injectFirebaseAnalyticsTracker(instance, firebaseAnalyticsTrackerProvider.get());
    injectPhoneFormatter(instance, phoneFormatterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.drivers.detail.DriverDetailFragment.firebaseAnalyticsTracker")
  public static void injectFirebaseAnalyticsTracker(DriverDetailFragment instance,
      AnalyticsTracker firebaseAnalyticsTracker) {
    instance.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.drivers.detail.DriverDetailFragment.phoneFormatter")
  public static void injectPhoneFormatter(DriverDetailFragment instance,
      PhoneNumberFormatter phoneFormatter) {
    // Direct field write; because this class shares the fragment's package, package-private access
    // on the field is enough.
    instance.phoneFormatter = phoneFormatter;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.drivers.detail.DriverDetailFragment.presenter")
  public static void injectPresenter(DriverDetailFragment instance, DriverDetailView presenter) {
    instance.presenter = presenter;
  }
}
