/*
 * Supplies PhoneNumberFormatter by passing a PhoneNumberUtil from its provider to
 * AppModule.providePhoneNumberUtils. PhoneNumberUtilFactory in this package produces the same
 * PhoneNumberUtil type from a Context.
 */
package com.caldabex.android.driver.di.factory;

import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public final class UtilsFactory implements Factory<PhoneNumberFormatter> {
  private final AppModule module;

  private final Provider<PhoneNumberUtil> phoneNumberUtil;

  public UtilsFactory(AppModule module, Provider<PhoneNumberUtil> phoneNumberUtil) {
    this.module = module;
    this.phoneNumberUtil = phoneNumberUtil;
  }

  public static UtilsFactory create(AppModule module, Provider<PhoneNumberUtil> phoneNumberUtil) {
    return new UtilsFactory(module, phoneNumberUtil);
  }

  public static PhoneNumberFormatter proxyProvideUtils(AppModule instance, PhoneNumberUtil phoneNumberUtil) {
    // A null from the module throws NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePhoneNumberUtils(phoneNumberUtil));
  }

  @Override
  public PhoneNumberFormatter get() {
    // PhoneNumberUtil is resolved per call; nothing is cached.
    return proxyProvideUtils(module, phoneNumberUtil.get());
  }
}
