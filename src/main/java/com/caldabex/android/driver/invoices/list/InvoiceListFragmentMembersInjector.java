/*
 * Sets an InvoiceListFragment's presenter and analytics tracker fields. injectMembers fetches one
 * value from each provider and passes it to a static setter per field, each of which only assigns;
 * the presenter is set before the tracker.
 */
package com.caldabex.android.driver.invoices.list;

import com.caldabex.android.driver.analytics.AnalyticsTracker;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InvoiceListFragmentMembersInjector implements MembersInjector<InvoiceListFragment> {
  private final Provider<InvoiceListPresenter> presenterProvider;

  // Supplies the value stored in the fragment's firebaseAnalyticsTracker field.
  private final Provider<AnalyticsTracker> tracker2Provider;

  public InvoiceListFragmentMembersInjector(Provider<InvoiceListPresenter> presenterProvider,
      Provider<AnalyticsTracker> tracker2Provider) {
    this.presenterProvider = presenterProvider;
    this.tracker2Provider = tracker2Provider;
  }

  @Override
  public void injectMembers(InvoiceListFragment instance) {
    // Each get() happens right before its own assignment, so if the presenter provider throws, the
    // tracker field is not set either.
    injectPresenter(instance, presenterProvider.get());
    injectFirebaseAnalyticsTracker(instance, tracker2Provider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.invoices.list.InvoiceListFragment.presenter")
  public static void injectPresenter(InvoiceListFragment instance, InvoiceListPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.invoices.list.InvoiceListFragment.firebaseAnalyticsTracker")
  public static void injectFirebaseAnalyticsTracker(InvoiceListFragment instance,
      AnalyticsTracker firebaseAnalyticsTracker) {
    instance.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
  }
}
