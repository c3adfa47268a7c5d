/*
 * Injects a NotificationsPresenter into NotificationsPreferenceFragment: injectMembers gets one
 * from the stored provider and the static injectPresenter writes it to the presenter field.
 */
package com.caldabex.android.driver.settings.notifications;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class NotificationsPreferenceFragmentInjector implements MembersInjector<NotificationsPreferenceFragment> {
  private final Provider<NotificationsPresenter> presenterProvider;

  public NotificationsPreferenceFragmentInjector(Provider<NotificationsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NotificationsPreferenceFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.settings.notifications.NotificationsPreferenceFragment.presenter")
  public static void injectPresenter(NotificationsPreferenceFragment instance,
      NotificationsPresenter mPresenter) {
    // Direct assignment with no null check, so the field must be non-private and is set only once
    // injection has run.
    instance.presenter = mPresenter;
  }
}
