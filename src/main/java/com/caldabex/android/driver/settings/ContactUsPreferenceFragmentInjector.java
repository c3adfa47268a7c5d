/*
 * Sets the phoneFormatter field of InformationActivity's nested ContactUsPreferenceFragment:
 * injectMembers takes one PhoneNumberFormatter from the stored provider and passes it to the
 * static setter, which assigns it directly.
 */
package com.caldabex.android.driver.settings;

import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ContactUsPreferenceFragmentInjector implements MembersInjector<InformationActivity.ContactUsPreferenceFragment> {
  private final Provider<PhoneNumberFormatter> phoneFormatterProvider;

  public ContactUsPreferenceFragmentInjector(Provider<PhoneNumberFormatter> phoneFormatterProvider) {
    this.phoneFormatterProvider = phoneFormatterProvider;
  }

  @Override
  public void injectMembers(InformationActivity.ContactUsPreferenceFragment instance) {
    injectPhoneFormatter(instance, phoneFormatterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.settings.InformationActivity.ContactUsPreferenceFragment.phoneFormatter")
  public static void injectPhoneFormatter(InformationActivity.ContactUsPreferenceFragment instance,
      PhoneNumberFormatter mPhoneFormatter) {
    // Plain field write with no null check; the field must stay non-private within this package
    // for this assignment to compile.
    instance.phoneFormatter = mPhoneFormatter;
  }
}
