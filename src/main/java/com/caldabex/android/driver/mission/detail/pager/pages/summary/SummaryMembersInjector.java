package com.caldabex.android.driver.mission.detail.pager.pages.summary;

import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.tracking.MissionStatusHelper;
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

/**
 * Each static method sets one field of MissionSummaryFragment directly, so those fields cannot be
 * private. Values are stored without null checks.
 */
public final class SummaryMembersInjector implements MembersInjector<MissionSummaryFragment> {
  @InjectedFieldSignature(
      "com.caldabex.android.driver.mission.detail.pager.pages.summary.SummaryMissionFragment.mTrackingManager")
  public static void injectTrackingManager(MissionSummaryFragment instance,
      MissionStatusHelper trackingManager) {
    instance.trackingManager = trackingManager;
  }

  @InjectedFieldSignature(
      "com.caldabex.android.driver.mission.detail.pager.pages.summary.SummaryMissionFragment.phoneFormatter")
  public static void injectPhoneFormatter(MissionSummaryFragment instance,
      PhoneNumberFormatter phoneFormatter) {
    instance.phoneFormatter = phoneFormatter;
  }

  @InjectedFieldSignature(
      "com.caldabex.android.driver.mission.detail.pager.pages.summary.SummaryMissionFragment.presenter")
  public static void injectPresenter(MissionSummaryFragment instance, SummaryPresenter presenter) {
    // Each setter writes a separate field and reads none, so the order of the four setters does
    // not matter here.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature(
      "com.caldabex.android.driver.mission.detail.pager.pages.summary.SummaryMissionFragment.userSession")
  public static void injectUserSession(MissionSummaryFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
