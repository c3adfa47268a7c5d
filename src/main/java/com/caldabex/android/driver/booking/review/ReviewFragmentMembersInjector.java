/*
 * Assigns the phone formatter and presenter fields of ReviewFragment through static methods that a
 * component calls. injectMembers throws UnsupportedOperationException instead of injecting.
 */
package com.caldabex.android.driver.booking.review;

import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class ReviewFragmentMembersInjector implements MembersInjector<ReviewFragment> {
  @Override
  public void injectMembers(ReviewFragment instance) {
    // Members are injected through the static methods only.
    throw new UnsupportedOperationException();
  }

  @InjectedFieldSignature("com.caldabex.android.driver.booking.review.ReviewFragment.phoneFormatter")
  public static void injectPhoneFormatter(ReviewFragment instance,
      PhoneNumberFormatter phoneFormatter) {
    instance.phoneFormatter = phoneFormatter;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.booking.review.ReviewFragment.presenter")
  public static void injectPresenter(ReviewFragment instance, ReviewPresenter presenter) {
    // Plain field write with no null check, so a null argument is stored as it is.
    instance.presenter = presenter;
  }
}
