/*
 * Fills three fields of a MissionListFragment: its presenter, its filter preferences and its
 * status helper. injectMembers pulls one value from each provider and passes it to a static setter
 * that assigns the field directly. Because the assignment is direct, those fields cannot be
 * private and the fragment must stay in this package. Each static setter can also be called on its
 * own to set just one field.
 */
package com.caldabex.android.driver.mission.list;

import com.caldabex.android.driver.mission.filter.MissionFilterPreferences;
import com.caldabex.android.driver.tracking.MissionStatusHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MissionListFragmentMembersInjector implements
    MembersInjector<MissionListFragment> {
  private final Provider<MissionListPresenter> presenterProvider;
  private final Provider<MissionFilterPreferences> preferencesProvider;
  /**
   * Despite its name, this supplies a MissionStatusHelper, which is stored in the fragment's
   * trackingManager field.
   */
  private final Provider<MissionStatusHelper> trackingManagerProvider;

  public MissionListFragmentMembersInjector(
      Provider<MissionListPresenter> presenterProvider,
      Provider<MissionFilterPreferences> preferencesProvider,
      Provider<MissionStatusHelper> trackingManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public void injectMembers(MissionListFragment instance) {
    // Providers are queried in a fixed order: presenter, then preferences, then the status helper.
    // If a provider throws, the later fields stay unset, and none of the values is checked for
    // null.
    injectPresenter(instance, presenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.mission.list.MissionListFragment.presenter")
  public static void injectPresenter(
      final MissionListFragment instance, final MissionListPresenter presenterParam) {
    instance.presenter = presenterParam;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.mission.list.MissionListFragment.preferences")
  public static void injectPreferences(
      final MissionListFragment instance, final MissionFilterPreferences preferencesParam) {
    instance.preferences = preferencesParam;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.mission.list.MissionListFragment.trackingManager")
  public static void injectTrackingManager(
          MissionListFragment instance,
          MissionStatusHelper trackingManagerParam) {
    instance.trackingManager = trackingManagerParam;
  }
}
