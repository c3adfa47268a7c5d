/*
 * Fills two fields of a TypeStepFragment, its presenter and its analytics tracker, from their
 * providers. injectMembers sets the presenter first and then the tracker, each taken fresh from
 * its provider on every call. Each static helper sets one field directly, which needs the fields
 * to be visible from this package.
 */
package com.caldabex.android.driver.proposal2.picktype.di;

import com.caldabex.android.driver.analytics.AnalyticsTracker;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PickTypeStepFragmentMembersInjector implements MembersInjector<TypeStepFragment> {
  private final Provider<TypePresenter> presenterProvider;

  private final Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public PickTypeStepFragmentMembersInjector(Provider<TypePresenter> presenterProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    this.presenterProvider = presenterProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
  }

  @Override
  public void injectMembers(TypeStepFragment instance) {
    // Each field is set only after its own provider returns, so a failing presenter provider
    // leaves the tracker field unset.
    injectPresenter(instance, presenterProvider.get());
    injectFirebaseAnalyticsTracker(instance, firebaseAnalyticsTrackerProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.proposal2.picktype.di.TypeStepFragment.presenter")
  public static void injectPresenter(TypeStepFragment instance, TypePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The field written here is firebaseAnalyticsTracker, and it holds any AnalyticsTracker the
   * provider returns.
   */
  @InjectedFieldSignature("com.caldabex.android.driver.proposal2.picktype.di.TypeStepFragment.firebaseAnalyticsTracker")
  public static void injectFirebaseAnalyticsTracker(TypeStepFragment instance,
      AnalyticsTracker firebaseAnalyticsTracker) {
    instance.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
  }
}
