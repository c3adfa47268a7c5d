/*
 * Sets the phone formatter and presenter fields of PickDriverFragment through static methods that
 * a component calls. injectMembers throws UnsupportedOperationException, so calling this class as
 * an instance injector fails.
 */
package com.caldabex.android.driver.booking.pickdriver;

import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class PickDriverFragmentMembersInjector implements MembersInjector<PickDriverFragment> {
  @Override
  public void injectMembers(PickDriverFragment instance) {
    // Members are injected through the static methods only.
    throw new UnsupportedOperationException();
  }

  @InjectedFieldSignature("com.caldabex.android.driver.booking.pickdriver.PickDriverFragment.phoneFormatter")
  public static void injectPhoneFormatter(PickDriverFragment instance,
      PhoneNumberFormatter phoneFormatter) {
    // The field is written directly, so it must be accessible from this package for the code to
    // compile.
    instance.phoneFormatter = phoneFormatter;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.booking.pickdriver.PickDriverFragment.presenter")
  public static void injectPresenter(PickDriverFragment instance, PickDriverPresenter presenter) {
    instance.presenter = presenter;
  }
}
