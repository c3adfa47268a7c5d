/*
 * Dagger member injector that fills a ProfileFragment's presenter, mSession,
 * mFirebaseAnalyticsTracker and phoneFormatter fields. Each field has its own provider, and
 * injectMembers pulls one value from each provider per call and assigns it directly. The static
 * inject methods set a single field from a value the caller supplies, without going through any
 * provider.
 */
package com.caldabex.android.driver.profile;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Writes the fragment's fields directly, so those four fields must stay non-private and visible
 * from this package.
 */
public final class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfilePresenter> presenterProvider;

  private final Provider<UserSession> mSessionProvider;

  private final Provider<AnalyticsTracker> mFirebaseAnalyticsTrackerProvider;

  private final Provider<PhoneNumberFormatter> phoneFormatterProvider;

  public ProfileFragmentMembersInjector(Provider<ProfilePresenter> presenterProvider,
      Provider<UserSession> mSessionProvider,
      Provider<AnalyticsTracker> mFirebaseAnalyticsTrackerProvider,
      Provider<PhoneNumberFormatter> phoneFormatterProvider) {
    this.presenterProvider = presenterProvider;
    this.mSessionProvider = mSessionProvider;
    this.mFirebaseAnalyticsTrackerProvider = mFirebaseAnalyticsTrackerProvider;
    this.phoneFormatterProvider = phoneFormatterProvider;
  }

  /**
   * Assigns presenter, session, analytics tracker and phone formatter in that order, with one get
   * per provider, so a repeated injection replaces every field.
   */
  @Override
  public void injectMembers(ProfileFragment instance) {
    instance.presenter = presenterProvider.get();
    instance.mSession = mSessionProvider.get();
    instance.mFirebaseAnalyticsTracker = mFirebaseAnalyticsTrackerProvider.get();
    instance.phoneFormatter = phoneFormatterProvider.get();
  }

  @InjectedFieldSignature("com.caldabex.android.driver.profile.ProfileFragment.presenter")
  public static void injectPresenter(ProfileFragment instance, ProfilePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The method name drops the m prefix, but it writes mSession, as the annotation string records.
   */
  @InjectedFieldSignature("com.caldabex.android.driver.profile.ProfileFragment.mSession")
  public static void injectSession(ProfileFragment instance, UserSession session) {
    instance.mSession = session;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.profile.ProfileFragment.mFirebaseAnalyticsTracker")
  public static void injectFirebaseAnalyticsTracker(ProfileFragment instance,
      AnalyticsTracker firebaseAnalyticsTracker) {
    instance.mFirebaseAnalyticsTracker = firebaseAnalyticsTracker;
  }

  /**
   * Overwrites only phoneFormatter and leaves the other three fields as they are.
   */
  @InjectedFieldSignature("com.caldabex.android.driver.profile.ProfileFragment.phoneFormatter")
  public static void injectPhoneFormatter(ProfileFragment instance,
      PhoneNumberFormatter phoneFormatter) {
    instance.phoneFormatter = phoneFormatter;
  }
}
