/*
 * Sets the firebaseAnalyticsTracker field of InformationActivity's nested
 * InformationPreferenceFragment: injectMembers reads one AnalyticsTracker from the stored provider
 * and hands it to the static setter, which writes the field.
 */
package com.caldabex.android.driver.settings;

import com.caldabex.android.driver.analytics.AnalyticsTracker;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class InformationPreferenceFragmentInjector implements MembersInjector<InformationActivity.InformationPreferenceFragment> {
  private final Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public InformationPreferenceFragmentInjector(
      Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
  }

  @Override
  public void injectMembers(InformationActivity.InformationPreferenceFragment instance) {
    // Runs on an already created fragment; the provider is asked at injection time, so each
    // fragment gets whatever the binding yields at that moment.
    injectFirebaseAnalyticsTracker(instance, firebaseAnalyticsTrackerProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.settings.InformationActivity.InformationPreferenceFragment.firebaseAnalyticsTracker")
  public static void injectFirebaseAnalyticsTracker(
      InformationActivity.InformationPreferenceFragment instance,
      AnalyticsTracker mFirebaseAnalyticsTracker) {
    // Direct assignment with no null check, so a null from the provider is stored as is.
    instance.firebaseAnalyticsTracker = mFirebaseAnalyticsTracker;
  }
}
