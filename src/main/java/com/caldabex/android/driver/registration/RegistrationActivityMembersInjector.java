/*
 * Sets the factory field of a RegistrationActivity to a RegistrationViewModelCreator taken from
 * the provider. injectMembers asks the provider once per call. The static injectFactory writes the
 * field directly and needs that field to be visible from this package.
 */
package com.caldabex.android.driver.registration;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RegistrationActivityMembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<RegistrationViewModelCreator> factoryProvider;

  public RegistrationActivityMembersInjector(Provider<RegistrationViewModelCreator> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.registration.RegistrationActivity.factory")
  public static void injectFactory(RegistrationActivity instance, RegistrationViewModelCreator factory) {
    instance.factory = factory;
  }
}
