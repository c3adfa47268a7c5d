/*
 * Builds an AddDriverPresenter by fetching a Context, a delivery repository, an analytics tracker
 * and a phone formatter from providers, then passing them to the module's providePresenter. Each
 * get() call repeats the provider lookups and the module call. Whether presenters are shared is
 * therefore decided by the module and the providers, not here.
 */
package com.caldabex.android.driver.adddriver;

import android.content.Context;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImpl;
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddDriverPresenterFactory implements Factory<AddDriverPresenter> {
  /**
   * This module instance's providePresenter method is what actually constructs the presenter.
   */
  private final AddDriverModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeliveryRepositoryImpl> deliveryRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<PhoneNumberFormatter> phoneFormatterProvider;

  public AddDriverPresenterFactory(AddDriverModule module, Provider<Context> contextProvider,
      Provider<DeliveryRepositoryImpl> deliveryRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<PhoneNumberFormatter> phoneFormatterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deliveryRepositoryProvider = deliveryRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.phoneFormatterProvider = phoneFormatterProvider;
  }

  @Override
  public AddDriverPresenter get() {
    return providePresenter(module, contextProvider.get(), deliveryRepositoryProvider.get(), analyticsTrackerProvider.get(), phoneFormatterProvider.get());
  }

  public static AddDriverPresenter providePresenter(AddDriverModule instance, Context context,
      DeliveryRepositoryImpl deliveryRepository, AnalyticsTracker trackingManager,
      PhoneNumberFormatter formatter) {
    // Preconditions.checkNotNullFromProvides throws NullPointerException if the module returns
    // null, so this method and get() never hand back null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(context, deliveryRepository, trackingManager, formatter));
  }
}
