/*
 * Supplies a MissionStatusHelper from UserModule's provideRatingHelper. It has no dependencies but
 * the module, which is asked again on every get().
 */
package com.caldabex.android.driver.di.factory;

import com.caldabex.android.driver.tracking.MissionStatusHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesFactory implements Factory<MissionStatusHelper> {
  private final UserModule module;

  public PreferencesFactory(UserModule module) {
    this.module = module;
  }

  public static PreferencesFactory create(UserModule module) {
    return new PreferencesFactory(module);
  }

  public static MissionStatusHelper providePreferences(UserModule instance) {
    // A null helper throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingHelper());
  }

  @Override
  public MissionStatusHelper get() {
    return providePreferences(module);
  }
}
