/*
 * Supplies a ReviewPrompter to Dagger by calling its constructor with a Context, a UserManager and
 * an AnalyticsTracker taken from three Providers.
 */
package com.caldabex.android.driver.tracking;

import android.content.Context;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.context.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackerFactory implements Factory<ReviewPrompter> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the UserManager that is passed as the second argument to the ReviewPrompter
   * constructor.
   */
  private final Provider<UserManager> preferencesProvider;

  /**
   * Supplies the AnalyticsTracker that is passed as the third constructor argument.
   */
  private final Provider<AnalyticsTracker> settingsProvider;

  public TrackerFactory(Provider<Context> contextProvider,
      Provider<UserManager> preferencesProvider,
      Provider<AnalyticsTracker> settingsProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
  }

  public static TrackerFactory create(Provider<Context> contextProvider,
      Provider<UserManager> preferencesProvider,
      Provider<AnalyticsTracker> settingsProvider) {
    return new TrackerFactory(contextProvider, preferencesProvider, settingsProvider);
  }

  public static ReviewPrompter createTracker(Context context, UserManager preferences,
      AnalyticsTracker settings) {
    return new ReviewPrompter(context, preferences, settings);
  }

  @Override
  public ReviewPrompter get() {
    // Nothing is cached or null-checked here, so each get call builds a new ReviewPrompter from
    // fresh Provider calls.
    return createTracker(contextProvider.get(), preferencesProvider.get(), settingsProvider.get());
  }
}
