/*
 * Assigns the analytics tracker and presenter fields of BookingResultFragment through static
 * methods that a component calls. injectMembers throws UnsupportedOperationException instead of
 * injecting.
 */
package com.caldabex.android.driver.booking.result;

import com.caldabex.android.driver.analytics.AnalyticsTracker;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class BookingResultFragmentMembersInjector implements MembersInjector<BookingResultFragment> {
  @Override
  public void injectMembers(BookingResultFragment instance) {
    // Members are injected through the static methods only.
    throw new UnsupportedOperationException();
  }

  /**
   * The method name differs from the target field. The value goes into firebaseAnalyticsTracker,
   * as the InjectedFieldSignature string records.
   */
  @InjectedFieldSignature("com.caldabex.android.driver.booking.result.BookingResultFragment.firebaseAnalyticsTracker")
  public static void injectAnalyticsTracker(BookingResultFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.firebaseAnalyticsTracker = analyticsTracker;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.booking.result.BookingResultFragment.presenter")
  public static void injectPresenter(BookingResultFragment instance,
      BookingResultPresenter presenter) {
    instance.presenter = presenter;
  }
}
