/*
 * Produces NotificationsPresenter objects for Dagger from NotificationsModule.providePresenter.
 * get() reads a UserSession and an AnalyticsTracker from their providers and passes them, with the
 * stored module, to the static provideNotificationsPresenter, which checks the module's result for
 * null. No instance is cached, so each get() calls the module again.
 */
package com.caldabex.android.driver.settings.notifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.channels.UserSession;

import javax.inject.Provider;

public final class NotificationsPresenterFactory implements Factory<NotificationsPresenter> {
  /**
   * Held as a plain object rather than a provider, so every presenter comes from this one module
   * instance.
   */
  private final NotificationsModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public NotificationsPresenterFactory(NotificationsModule module,
      Provider<UserSession> userSessionProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public NotificationsPresenter get() {
    return provideNotificationsPresenter(module, userSessionProvider.get(), analyticsTrackerProvider.get());
  }

  public static NotificationsPresenterFactory create(NotificationsModule module,
      Provider<UserSession> userSessionProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new NotificationsPresenterFactory(module, userSessionProvider, analyticsTrackerProvider);
  }

  public static NotificationsPresenter provideNotificationsPresenter(NotificationsModule instance,
      UserSession userSession, AnalyticsTracker analyticsTracker) {
    // A null from providePresenter becomes a NullPointerException here instead of an injected
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession, analyticsTracker));
  }
}
