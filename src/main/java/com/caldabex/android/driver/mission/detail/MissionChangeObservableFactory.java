package com.caldabex.android.driver.mission.detail;

import com.caldabex.android.driver.offer.Mission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MissionChangeObservableFactory implements Factory<h.a.l<Mission>> {
  private final MissionDetailModule module;

  private final Provider<h.a.g0.d<Mission>> subjectProvider;

  public MissionChangeObservableFactory(MissionDetailModule module,
      Provider<h.a.g0.d<Mission>> subjectProvider) {
    this.module = module;
    this.subjectProvider = subjectProvider;
  }

  @Override
  public h.a.l<Mission> get() {
    // Pulls a subject from the provider on every get(). Whether the activity and fragments see the
    // same subject depends on that provider's scoping.
    return provideMissionChangeObservable(module, subjectProvider.get());
  }

  public static MissionChangeObservableFactory create(MissionDetailModule module,
      Provider<h.a.g0.d<Mission>> subjectProvider) {
    return new MissionChangeObservableFactory(module, subjectProvider);
  }

  /**
   * Throws NullPointerException if the module returns null, so a null observable never reaches the
   * activity.
   */
  public static h.a.l<Mission> provideMissionChangeObservable(MissionDetailModule module,
      h.a.g0.d<Mission> subject) {
    return Preconditions.checkNotNullFromProvides(module.provideMissionObservable(subject));
  }
}
