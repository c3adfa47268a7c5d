/*
 * Supplies libphonenumber's PhoneNumberUtil by passing a Context from its provider to
 * AppModule.provideLibPhoneNumber, with a non-null check on the result.
 */
package com.caldabex.android.driver.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public final class PhoneNumberUtilFactory implements Factory<PhoneNumberUtil> {
  private final AppModule module;

  private final Provider<Context> context;

  public PhoneNumberUtilFactory(AppModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static PhoneNumberUtilFactory create(AppModule module, Provider<Context> context) {
    return new PhoneNumberUtilFactory(module, context);
  }

  /**
   * Static form used when a Context is already resolved; throws NullPointerException if the module
   * returns null.
   */
  public static PhoneNumberUtil proxyProvidePhoneNumberUtil(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLibPhoneNumber(context));
  }

  @Override
  public PhoneNumberUtil get() {
    // Context is looked up on every get(), and no PhoneNumberUtil is held here.
    return proxyProvidePhoneNumberUtil(module, context.get());
  }
}
