/*
 * Fills the four dependency fields of a MissionSummaryFragment for Dagger. It holds one Provider
 * per field, and injectMembers takes a value from each Provider and hands it to a static setter
 * that writes that field directly. The setters take the value as an argument, so a single field
 * can be set without going through the providers.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.summary;

import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.tracking.MissionStatusHelper;
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SummaryMembersInjector implements MembersInjector<MissionSummaryFragment> {
  /**
   * Providers are stored rather than values, so each injectMembers call asks every Provider again;
   * whether that gives a fresh or a shared object depends on its binding.
   */
  private final Provider<SummaryPresenter> presenterProvider;
  private final Provider<MissionStatusHelper> trackingManagerProvider;
  private final Provider<UserSession> userSessionProvider;
  private final Provider<PhoneNumberFormatter> phoneFormatterProvider;

  public SummaryMembersInjector(Provider<SummaryPresenter> presenterProvider,
      Provider<MissionStatusHelper> trackingManagerProvider,
      Provider<UserSession> userSessionProvider,
      Provider<PhoneNumberFormatter> phoneFormatterProvider) {
    this.presenterProvider = presenterProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.userSessionProvider = userSessionProvider;
    this.phoneFormatterProvider = phoneFormatterProvider;
  }

  @Override
  public void injectMembers(MissionSummaryFragment instance) {
    // Fields are set in a fixed order: presenter, tracking manager, user session, then phone
    // formatter. A Provider that throws stops the rest, so the later fields stay unset.
    injectPresenter(instance, presenterProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectPhoneFormatter(instance, phoneFormatterProvider.get());
  }

  @InjectedFieldSignature(
      "com.caldabex.android.driver.mission.detail.pager.pages.summary.MissionSummaryFragment.mTrackingManager")
  public static void injectTrackingManager(MissionSummaryFragment instance,
      MissionStatusHelper trackingManager) {
    // A direct field write requires these fields to be non-private and reachable from this
    // package; the annotation above names the field each setter writes.
    instance.mTrackingManager = trackingManager;
  }

  @InjectedFieldSignature(
      "com.caldabex.android.driver.mission.detail.pager.pages.summary.MissionSummaryFragment.phoneFormatter")
  public static void injectPhoneFormatter(MissionSummaryFragment instance,
      PhoneNumberFormatter phoneFormatter) {
    instance.phoneFormatter = phoneFormatter;
  }

  @InjectedFieldSignature(
      "com.caldabex.android.driver.mission.detail.pager.pages.summary.MissionSummaryFragment.presenter")
  public static void injectPresenter(MissionSummaryFragment instance, SummaryPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature(
      "com.caldabex.android.driver.mission.detail.pager.pages.summary.MissionSummaryFragment.userSession")
  public static void injectUserSession(MissionSummaryFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
