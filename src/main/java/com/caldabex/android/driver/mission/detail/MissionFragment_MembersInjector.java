/*
 * Fills the repository, event bus, mission subject and analytics tracker fields of a
 * BaseMissionDetailFragment. The constructor stores four providers, and each injectMembers call
 * reads each of them once. Every value goes through a static helper that writes the field
 * directly. The missionSubject field receives a Subject<Mission>, the same type that
 * MissionSubjectFactory and MissionChangeObservableFactory handle. The fragment and the activity's
 * observable are tied together only if both are wired to one Subject.
 */
package com.caldabex.android.driver.mission.detail;

import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.events.EventBus;
import com.caldabex.android.driver.data.repository.MissionRepositoryImpl;
import com.caldabex.android.driver.offer.Mission;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * One injector serves BaseMissionDetailFragment for any binding type B. B only flows through the static
 * helpers and never affects what gets injected.
 */
public final class MissionFragment_MembersInjector<B extends ViewBinding> implements MembersInjector<BaseMissionDetailFragment<B>> {
  private final Provider<MissionRepositoryImpl> repositoryProvider;

  private final Provider<EventBus> rxBusProvider;

  /**
   * Supplies the Subject<Mission> handed to the fragment; each injection calls get() on it once.
   */
  private final Provider<io.reactivex.subjects.Subject<Mission>> missionSubjectProvider;

  private final Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public MissionFragment_MembersInjector(Provider<MissionRepositoryImpl> repositoryProvider,
      Provider<EventBus> rxBusProvider, Provider<io.reactivex.subjects.Subject<Mission>> missionSubjectProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.rxBusProvider = rxBusProvider;
    this.missionSubjectProvider = missionSubjectProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
  }

  @Override
  public void injectMembers(BaseMissionDetailFragment<B> instance) {
    injectRepository(instance, repositoryProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    injectMissionSubject(instance, missionSubjectProvider.get());
    injectFirebaseAnalyticsTracker(instance, firebaseAnalyticsTrackerProvider.get());
  }

  /**
   * The helpers are generic in B so they accept a fragment of any binding type without a cast.
   */
  @InjectedFieldSignature("com.caldabex.android.driver.mission.detail.BaseMissionDetailFragment.firebaseAnalyticsTracker")
  public static <B extends ViewBinding> void injectFirebaseAnalyticsTracker(
      BaseMissionDetailFragment<B> instance, AnalyticsTracker firebaseAnalyticsTracker) {
    instance.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.mission.detail.BaseMissionDetailFragment.missionSubject")
  public static <B extends ViewBinding> void injectMissionSubject(
      BaseMissionDetailFragment<B> instance, io.reactivex.subjects.Subject<Mission> missionSubject) {
    // Writes the field directly, so missionSubject must stay visible to this package.
    instance.missionSubject = missionSubject;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.mission.detail.BaseMissionDetailFragment.repository")
  public static <B extends ViewBinding> void injectRepository(BaseMissionDetailFragment<B> instance,
      MissionRepositoryImpl repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.mission.detail.BaseMissionDetailFragment.rxBus")
  public static <B extends ViewBinding> void injectRxBus(BaseMissionDetailFragment<B> instance,
      EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
