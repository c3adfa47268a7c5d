/*
 * Members injector for the login step activity: injectMembers fetches a presenter, a phone-number
 * formatter and the login preferences from three providers, then writes each into the activity's
 * matching field in that order.
 */
package com.caldabex.android.driver.authentication.login;

import com.caldabex.android.driver.context.UserLoginPref;
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LoginAuthStepInjector implements MembersInjector<LoginAuthStepActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<PhoneNumberFormatter> phoneFormatterProvider;

  private final Provider<UserLoginPref> userLoginPrefProvider;

  public LoginAuthStepInjector(Provider<LoginPresenter> presenterProvider,
      Provider<PhoneNumberFormatter> phoneFormatterProvider,
      Provider<UserLoginPref> userLoginPrefProvider) {
    this.presenterProvider = presenterProvider;
    this.phoneFormatterProvider = phoneFormatterProvider;
    this.userLoginPrefProvider = userLoginPrefProvider;
  }

  @Override
  public void injectMembers(LoginAuthStepActivity instance) {
    // Each provider's get() runs on every injection, so whether the activity receives shared or
    // fresh instances depends on the providers passed in, not on this class.
    injectPresenter(instance, presenterProvider.get());
    injectPhoneFormatter(instance, phoneFormatterProvider.get());
    injectUserLoginPref(instance, userLoginPrefProvider.get());
  }

  /**
   * A component that resolves values itself can call these static setters on their own, and each
   * one overwrites the field even if it is already set.
   */
  @InjectedFieldSignature("com.caldabex.android.driver.authentication.login.LoginAuthStepActivity.presenter")
  public static void injectPresenter(LoginAuthStepActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.authentication.login.LoginAuthStepActivity.phoneFormatter")
  public static void injectPhoneFormatter(LoginAuthStepActivity instance, PhoneNumberFormatter phoneFormatter) {
    instance.phoneFormatter = phoneFormatter;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.authentication.login.LoginAuthStepActivity.userLoginPref")
  public static void injectUserLoginPref(LoginAuthStepActivity instance, UserLoginPref userLoginPref) {
    instance.userLoginPref = userLoginPref;
  }
}
