/*
 * Sets a PaymentListFragment's presenter and analytics tracker fields. injectMembers fetches a
 * PaymentListPresenter and then an AnalyticsTracker from their providers and passes each to a
 * static setter that only assigns the field.
 */
package com.caldabex.android.driver.invoices.paymentlist;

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
public final class PaymentListFragmentMembersInjector implements MembersInjector<PaymentListFragment> {
  private final Provider<PaymentListPresenter> presenterProvider;

  // Its value ends up in the fragment's firebaseAnalyticsTracker field, through
  // injectFirebaseAnalyticsTracker.
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public PaymentListFragmentMembersInjector(Provider<PaymentListPresenter> presenterProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public void injectMembers(PaymentListFragment instance) {
    // Order matters on failure: if the presenter provider throws, neither field is set; if the
    // tracker provider throws, only the presenter is.
    injectPresenter(instance, presenterProvider.get());
    injectFirebaseAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.invoices.paymentlist.PaymentListFragment.presenter")
  public static void injectPresenter(PaymentListFragment instance,
      PaymentListPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.invoices.paymentlist.PaymentListFragment.firebaseAnalyticsTracker")
  public static void injectFirebaseAnalyticsTracker(PaymentListFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.firebaseAnalyticsTracker = analyticsTracker;
  }
}
