/*
 * Builds LocationPresenter objects for Dagger by delegating to LocationModule.providePresenter.
 * get() reads a UserSession, an Observable<Boolean> and an AnalyticsTracker from their providers,
 * in that order, and passes them with the module to the static provideLocationPresenter, which
 * rejects a null result. The constructor and create only store the inputs, and nothing is cached
 * between get() calls.
 */
package com.caldabex.android.driver.settings.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.channels.UserSession;

import javax.inject.Provider;

public final class LocationPresenterFactory implements Factory<LocationPresenter> {
  private final LocationModule module;

  private final Provider<UserSession> userSessionProvider;

  /**
   * The Observable of Boolean values is handed to the presenter as is; this factory never
   * subscribes to it.
   */
  private final Provider<Observable<Boolean>> enabledProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public LocationPresenterFactory(LocationModule module,
      Provider<UserSession> userSessionProvider, Provider<Observable<Boolean>> enabledProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.enabledProvider = enabledProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public LocationPresenter get() {
    return provideLocationPresenter(module, userSessionProvider.get(), enabledProvider.get(), analyticsTrackerProvider.get());
  }

  public static LocationPresenterFactory create(LocationModule module,
      Provider<UserSession> userSessionProvider, Provider<Observable<Boolean>> enabledProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new LocationPresenterFactory(module, userSessionProvider, enabledProvider, analyticsTrackerProvider);
  }

  public static LocationPresenter provideLocationPresenter(LocationModule instance,
      UserSession userSession, Observable<Boolean> enabled, AnalyticsTracker analyticsTracker) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession, enabled, analyticsTracker));
  }
}
