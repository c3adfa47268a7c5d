/*
 * Injects into an InvoicesFragment in two steps: injectMembers gets an InvoicesPresenter and then
 * an AnalyticsTracker from their providers and hands each to a static setter that only assigns the
 * matching field. The static setters can also be called alone, for example to put test doubles
 * into a fragment without any provider.
 */
package com.caldabex.android.driver.invoices.pager;

import com.caldabex.android.driver.analytics.AnalyticsTracker;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets an InvoicesFragment's presenter and analytics tracker fields. Both stay null until
 * injectMembers runs.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InvoicesPagerFragmentMembersInjector implements MembersInjector<InvoicesFragment> {
  private final Provider<InvoicesPresenter> presenterProvider;

  private final Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public InvoicesPagerFragmentMembersInjector(Provider<InvoicesPresenter> presenterProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    this.presenterProvider = presenterProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
  }

  @Override
  public void injectMembers(InvoicesFragment instance) {
    // Presenter first, tracker second; a failure in the presenter provider leaves both fields
    // unset, while one in the tracker provider leaves only the presenter set.
    injectPresenter(instance, presenterProvider.get());
    injectFirebaseAnalyticsTracker(instance, firebaseAnalyticsTrackerProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.invoices.pager.InvoicesFragment.presenter")
  public static void injectPresenter(InvoicesFragment instance, InvoicesPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.invoices.pager.InvoicesFragment.firebaseAnalyticsTracker")
  public static void injectFirebaseAnalyticsTracker(InvoicesFragment instance,
      AnalyticsTracker firebaseAnalyticsTracker) {
    instance.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
  }
}
