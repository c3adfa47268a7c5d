/*
 * Builds MissionListPresenter instances for injection by passing five values to
 * MissionListModule.providePresenter: a mission repository, an error handler, filter preferences,
 * an analytics tracker and a Boolean refresh subject. get() resolves every provider at call time
 * and delegates to the static providePresenter, which holds the only null check; create is a plain
 * shortcut for the constructor. The fields keep the module's parameter names, so interactor holds
 * the repository and sessionManager holds the ErrorHandler.
 */
package com.caldabex.android.driver.mission.list;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.data.repository.MissionRepositoryImpl;
import com.caldabex.android.driver.mission.filter.MissionFilterPreferences;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} to provide {@link MissionListPresenter} instances for dependency injection
 */
public final class MissionListPresenterFactory implements Factory<MissionListPresenter> {
  private final MissionListModule module;
  private final Provider<MissionRepositoryImpl> interactor;
  private final Provider<ErrorHandler> sessionManager;
  private final Provider<MissionFilterPreferences> filterPreferences;
  private final Provider<AnalyticsTracker> analyticsTracker;
  /**
   * Provider of the Boolean subject handed to the presenter. Whether presenters share one subject
   * depends on what this provider returns, not on this factory.
   */
  private final Provider<io.reactivex.subjects.Subject<Boolean>> refreshSubject;

  public MissionListPresenterFactory(
      MissionListModule module,
      Provider<MissionRepositoryImpl> interactor,
      Provider<ErrorHandler> sessionManager,
      Provider<MissionFilterPreferences> filterPreferences,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<io.reactivex.subjects.Subject<Boolean>> refreshSubject) {
    this.module = module;
    this.interactor = interactor;
    this.sessionManager = sessionManager;
    this.filterPreferences = filterPreferences;
    this.analyticsTracker = analyticsTracker;
    this.refreshSubject = refreshSubject;
  }

  @Override
  public MissionListPresenter get() {
    // On every get(), all five providers are resolved left to right in parameter order before the
    // module is called. This factory keeps no instance between calls.
    return providePresenter(module, interactor.get(),
            sessionManager.get(), filterPreferences.get(), analyticsTracker.get(), refreshSubject.get());
  }

  public static MissionListPresenterFactory create(
      MissionListModule module,
      Provider<MissionRepositoryImpl> interactor,
      Provider<ErrorHandler> sessionManager,
      Provider<MissionFilterPreferences> filterPreferences,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<io.reactivex.subjects.Subject<Boolean>> refreshSubject) {
    return new MissionListPresenterFactory(
            module, interactor, sessionManager, filterPreferences, analyticsTracker, refreshSubject);
  }

  public static MissionListPresenter providePresenter(
      MissionListModule module,
      MissionRepositoryImpl interactor,
      ErrorHandler sessionManager,
      MissionFilterPreferences filterPreferences,
      com.caldabex.android.driver.analytics.AnalyticsTracker analyticsTracker,
      io.reactivex.subjects.Subject<Boolean> refreshSubject
      ) {
    // Throws NullPointerException if the module returns null instead of a presenter.
    return Preconditions.checkNotNullFromProvides(module
            .providePresenter(interactor, sessionManager, filterPreferences, analyticsTracker, refreshSubject));
  }
}
