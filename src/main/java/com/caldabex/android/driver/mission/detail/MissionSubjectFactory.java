/*
 * Supplies a Subject<Mission> by calling MissionDetailModule.provideMissionSubject on each get().
 * Nothing is cached here, so whether callers share one subject depends on the module or on scoping
 * around this factory.
 */
package com.caldabex.android.driver.mission.detail;

import com.caldabex.android.driver.offer.Mission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MissionSubjectFactory implements Factory<io.reactivex.subjects.Subject<Mission>> {
  private final MissionDetailModule module;

  public MissionSubjectFactory(MissionDetailModule module) {
    this.module = module;
  }

  @Override
  public io.reactivex.subjects.Subject<Mission> get() {
    return provideMissionSubject(module);
  }

  public static MissionSubjectFactory create(MissionDetailModule module) {
    return new MissionSubjectFactory(module);
  }

  public static io.reactivex.subjects.Subject<Mission> provideMissionSubject(MissionDetailModule module) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMissionSubject());
  }
}
