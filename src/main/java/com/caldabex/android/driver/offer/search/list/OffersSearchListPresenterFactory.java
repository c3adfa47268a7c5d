/*
 * Builds OffersSearchListPresenter instances from an offer repository and an analytics tracker
 * through OffersSearchListModule.providePresenter. get() resolves both providers each time and
 * delegates to the static providePresenter, where a null result from the module fails with a
 * NullPointerException.
 */
package com.caldabex.android.driver.offer.search.list;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} to provide {@link OffersSearchListPresenter} instances for dependency injection
 */
public final class OffersSearchListPresenterFactory implements Factory<OffersSearchListPresenter> {
  private final OffersSearchListModule module;
  /**
   * Named interactor after the module's parameter, but it provides the OfferRepositoryImpl.
   */
  private final Provider<OfferRepositoryImpl> interactor;
  private final Provider<AnalyticsTracker> analyticsTracker;

  public OffersSearchListPresenterFactory(
      OffersSearchListModule module,
      Provider<OfferRepositoryImpl> interactor,
      Provider<AnalyticsTracker> analyticsTracker) {
    this.module = module;
    this.interactor = interactor;
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  public OffersSearchListPresenter get() {
    // The repository is resolved before the tracker, and if either provider throws, the module is
    // never called.
    return providePresenter(
        module, interactor.get(), analyticsTracker.get());
  }

  /**
   * Shortcut for the constructor: it stores the providers without resolving them, so nothing is
   * built until get() is called.
   */
  public static OffersSearchListPresenterFactory create(
      OffersSearchListModule module,
      Provider<OfferRepositoryImpl> interactor,
      Provider<AnalyticsTracker> analyticsTracker) {
    return new OffersSearchListPresenterFactory(
        module, interactor, analyticsTracker);
  }

  public static OffersSearchListPresenter providePresenter(
      OffersSearchListModule module,
      OfferRepositoryImpl interactor,
      AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(
        module
            .providePresenter(interactor, analyticsTracker));
  }
}
