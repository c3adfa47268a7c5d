/*
 * Builds the Observable<Mission> for the mission detail screen. get() takes a Subject<Mission>
 * from subjectProvider and passes it to MissionDetailModule.provideMissionObservable, so the
 * stream is made from that subject. The static create() and provideMissionChangeObservable let
 * callers build the factory or the value without an instance.
 */
package com.caldabex.android.driver.mission.detail;

import com.caldabex.android.driver.offer.Mission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MissionChangeObservableFactory implements Factory<io.reactivex.Observable<Mission>> {
  private final MissionDetailModule module;

  private final Provider<io.reactivex.subjects.Subject<Mission>> subjectProvider;

  public MissionChangeObservableFactory(MissionDetailModule module,
      Provider<io.reactivex.subjects.Subject<Mission>> subjectProvider) {
    this.module = module;
    this.subjectProvider = subjectProvider;
  }

  @Override
  public io.reactivex.Observable<Mission> get() {
    return provideMissionChangeObservable(module, subjectProvider.get());
  }

  public static MissionChangeObservableFactory create(MissionDetailModule module,
      Provider<io.reactivex.subjects.Subject<Mission>> subjectProvider) {
    return new MissionChangeObservableFactory(module, subjectProvider);
  }

  public static io.reactivex.Observable<Mission> provideMissionChangeObservable(MissionDetailModule module,
      io.reactivex.subjects.Subject<Mission> subject) {
    // A null from the module throws NullPointerException here rather than reaching an injection
    // site.
    return Preconditions.checkNotNullFromProvides(module.provideMissionObservable(subject));
  }
}
