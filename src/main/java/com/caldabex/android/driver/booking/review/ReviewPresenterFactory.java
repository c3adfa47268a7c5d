/*
 * Creates a ReviewPresenter by taking an offer repository, an error handler and an analytics
 * tracker from providers and handing them to ReviewModule.provideReviewPresenter. The constructor
 * and create only hold references. Each get() call queries all three providers again and asks the
 * module for a new presenter, leaving any caching to whatever wraps this factory.
 */
package com.caldabex.android.driver.booking.review;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReviewPresenterFactory implements Factory<ReviewPresenter> {
  private final ReviewModule module;

  private final Provider<OfferRepositoryImpl> offerRepositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ReviewPresenterFactory(
      ReviewModule module,
      Provider<OfferRepositoryImpl> offerRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ReviewPresenter get() {
    // The providers are called in argument order: repository, error handler, then tracker.
    return providePresenter(module, offerRepositoryProvider.get(), errorHandlerProvider.get(), analyticsTrackerProvider.get());
  }

  public static ReviewPresenterFactory create(ReviewModule module,
      Provider<OfferRepositoryImpl> offerRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ReviewPresenterFactory(module, offerRepositoryProvider, errorHandlerProvider, analyticsTrackerProvider);
  }

  public static ReviewPresenter providePresenter(ReviewModule instance,
      OfferRepositoryImpl offerRepository, ErrorHandler errorHandler,
      AnalyticsTracker analyticsTracker) {
    // A null result from the module becomes a NullPointerException when the presenter is created
    // rather than when it is first used.
    return Preconditions.checkNotNullFromProvides(instance.provideReviewPresenter(offerRepository, errorHandler, analyticsTracker));
  }
}
