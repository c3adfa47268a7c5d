/*
 * Gives SettingsActivity's nested SettingsPreferenceFragment its UserSession: injectMembers pulls
 * one from the provider and the static setter assigns it to the userSession field.
 */
package com.caldabex.android.driver.settings;

import com.caldabex.android.driver.channels.UserSession;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SettingsPreferenceFragmentInjector implements MembersInjector<SettingsActivity.SettingsPreferenceFragment> {
  private final Provider<UserSession> userSessionProvider;

  public SettingsPreferenceFragmentInjector(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public void injectMembers(SettingsActivity.SettingsPreferenceFragment instance) {
    // The provider is read on each call, so injecting the same fragment again replaces the field.
    injectUserSession(instance, userSessionProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.settings.SettingsActivity.SettingsPreferenceFragment.userSession")
  public static void injectUserSession(SettingsActivity.SettingsPreferenceFragment instance,
      UserSession mUserSession) {
    // No null check here; a null from the provider lands in the field as is.
    instance.userSession = mUserSession;
  }
}
