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
 * One injector serves MissionFragment for any binding type B. B only flows through the static
 * helpers and never affects what gets injected.
 */
public final class MissionFragment_MembersInjector<B extends ViewBinding> implements MembersInjector<MissionFragment<B>> {
  private final Provider<MissionRepositoryImpl> repositoryProvider;

  private final Provider<EventBus> rxBusProvider;

  private final Provider<h.a.g0.d<Mission>> missionSubjectProvider;

  private final Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider;

  /**
   * Positional order is repository, bus, subject, tracker. Swapping providers of different types
   * fails to compile, but the order must still match the callers.
   */
  public MissionFragment_MembersInjector(Provider<MissionRepositoryImpl> repositoryProvider,
      Provider<EventBus> rxBusProvider, Provider<h.a.g0.d<Mission>> missionSubjectProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.rxBusProvider = rxBusProvider;
    this.missionSubjectProvider = missionSubjectProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
  }

  @Override
  public void injectMembers(MissionFragment<B> instance) {
    injectRepository(instance, repositoryProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    // Same type as the subject given to the presenter factory. The fragment and presenter only
    // share it if that provider is scoped.
    injectMissionSubject(instance, missionSubjectProvider.get());
    injectFirebaseAnalyticsTracker(instance, firebaseAnalyticsTrackerProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.mission.detail.MissionFragment.firebaseAnalyticsTracker")
  public static <B extends ViewBinding> void injectFirebaseAnalyticsTracker(
      MissionFragment<B> instance, AnalyticsTracker firebaseAnalyticsTracker) {
    instance.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.mission.detail.MissionFragment.missionSubject")
  public static <B extends ViewBinding> void injectMissionSubject(
      MissionFragment<B> instance, h.a.g0.d<Mission> missionSubject) {
    instance.missionSubject = missionSubject;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.mission.detail.MissionFragment.repository")
  public static <B extends ViewBinding> void injectRepository(MissionFragment<B> instance,
      MissionRepositoryImpl repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.mission.detail.MissionFragment.rxBus")
  public static <B extends ViewBinding> void injectRxBus(MissionFragment<B> instance,
      EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
