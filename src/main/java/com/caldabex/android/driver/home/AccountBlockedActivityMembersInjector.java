/*
 * Sets the phone number formatter field of an AccountBlockedActivity: injectMembers takes one
 * formatter from the provider and passes it to injectPhoneFormatter, which does nothing but assign
 * the field.
 */
package com.caldabex.android.driver.home;

import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountBlockedActivityMembersInjector implements MembersInjector<AccountBlockedActivity> {
  private final Provider<PhoneNumberFormatter> phoneFormatterProvider;

  public AccountBlockedActivityMembersInjector(Provider<PhoneNumberFormatter> phoneFormatterProvider) {
    this.phoneFormatterProvider = phoneFormatterProvider;
  }

  @Override
  public void injectMembers(AccountBlockedActivity instance) {
    // The provider is asked on each call, so each injected activity gets whatever instance the
    // provider's binding hands out.
    injectPhoneFormatter(instance, phoneFormatterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.home.AccountBlockedActivity.phoneFormatter")
  public static void injectPhoneFormatter(AccountBlockedActivity instance,
      PhoneNumberFormatter phoneFormatter) {
    instance.phoneFormatter = phoneFormatter;
  }
}
