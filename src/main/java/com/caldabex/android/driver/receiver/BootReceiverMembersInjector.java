/*
 * Sets the mLocationAlarm field of a BootReceiver to a LocationJobController taken from the
 * provider. injectMembers asks the provider once per call. The static injectMLocationAlarm sets
 * the field directly, which needs the field to be visible from this package.
 */
package com.caldabex.android.driver.receiver;

import com.caldabex.android.driver.channels.LocationJobController;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BootReceiverMembersInjector implements MembersInjector<BootReceiver> {
  private final Provider<LocationJobController> mLocationAlarmProvider;

  public BootReceiverMembersInjector(Provider<LocationJobController> mLocationAlarmProvider) {
    this.mLocationAlarmProvider = mLocationAlarmProvider;
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    injectMLocationAlarm(instance, mLocationAlarmProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.receiver.BootReceiver.mLocationAlarm")
  public static void injectMLocationAlarm(BootReceiver instance,
                                          LocationJobController mLocationAlarm) {
    // Writes into the @Inject field that BootReceiver.onReceive reads right after injection.
    instance.mLocationAlarm = mLocationAlarm;
  }
}
