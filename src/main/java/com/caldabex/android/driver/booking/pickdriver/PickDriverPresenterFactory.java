/*
 * Builds a PickDriverPresenter by taking a delivery repository, an error handler and an analytics
 * tracker from their providers and passing them to PickDriverModule.providePresenter. The
 * constructor and create only store the module and the providers. Dependencies are fetched again
 * on every get() call, and each call returns whatever the module builds from them.
 */
package com.caldabex.android.driver.booking.pickdriver;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImpl;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PickDriverPresenterFactory implements Factory<PickDriverPresenter> {
  private final PickDriverModule module;

  private final Provider<DeliveryRepositoryImpl> deliveryRepositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public PickDriverPresenterFactory(
      PickDriverModule module,
      Provider<DeliveryRepositoryImpl> deliveryRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.deliveryRepositoryProvider = deliveryRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public PickDriverPresenter get() {
    // The providers are queried in argument order: repository, then error handler, then tracker.
    // Any scoping or caching is left to those providers.
    return providePresenter(module, deliveryRepositoryProvider.get(), errorHandlerProvider.get(), analyticsTrackerProvider.get());
  }

  public static PickDriverPresenterFactory create(
      PickDriverModule module,
      Provider<DeliveryRepositoryImpl> deliveryRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new PickDriverPresenterFactory(module, deliveryRepositoryProvider, errorHandlerProvider, analyticsTrackerProvider);
  }

  public static PickDriverPresenter providePresenter(PickDriverModule instance,
      DeliveryRepositoryImpl deliveryRepository, ErrorHandler errorHandler, AnalyticsTracker analyticsTracker) {
    // This method is static so a caller can invoke the module without a factory instance. It
    // throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(deliveryRepository, errorHandler, analyticsTracker));
  }
}
