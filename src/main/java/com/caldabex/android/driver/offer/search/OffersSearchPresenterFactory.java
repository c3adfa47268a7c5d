/*
 * Builds SearchPresenter instances for injection by resolving four values and passing them to
 * SearchPresenterModule.provideSearchPresenter: an offer repository, a ProposalRepository, an
 * error handler and an analytics tracker. get() resolves the providers on each call and hands off
 * to the static providePresenter, which callers holding ready values can use directly. The field
 * names mirror the module's parameters, so query holds the ProposalRepository and sessionManager
 * holds the ErrorHandler.
 */
package com.caldabex.android.driver.offer.search;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl;
import com.caldabex.android.driver.proposal.repository.ProposalRepository;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OffersSearchPresenterFactory implements Factory<SearchPresenter> {
  private final SearchPresenterModule module;
  private final Provider<OfferRepositoryImpl> interactor;
  private final Provider<ProposalRepository> query;
  private final Provider<ErrorHandler> sessionManager;
  private final Provider<AnalyticsTracker> analyticsTracker;

  public OffersSearchPresenterFactory(
      SearchPresenterModule module,
      Provider<OfferRepositoryImpl> interactor,
      Provider<ProposalRepository> query,
      Provider<ErrorHandler> sessionManager,
      Provider<AnalyticsTracker> analyticsTracker) {
    this.module = module;
    this.interactor = interactor;
    this.query = query;
    this.sessionManager = sessionManager;
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  public SearchPresenter get() {
    // Every provider is resolved in parameter order before the module runs. Nothing is cached, so
    // each get() returns whatever the module builds from these values.
    return providePresenter(
        module, interactor.get(), query.get(), sessionManager.get(), analyticsTracker.get());
  }

  public static OffersSearchPresenterFactory create(
      SearchPresenterModule module,
      Provider<OfferRepositoryImpl> interactor,
      Provider<ProposalRepository> query,
      Provider<ErrorHandler> sessionManager,
      Provider<AnalyticsTracker> analyticsTracker) {
    return new OffersSearchPresenterFactory(
        module, interactor, query, sessionManager, analyticsTracker);
  }

  public static SearchPresenter providePresenter(
      SearchPresenterModule module,
      OfferRepositoryImpl interactor,
      ProposalRepository query,
      ErrorHandler sessionManager,
      AnalyticsTracker analyticsTracker) {
    // A null presenter from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        module
            .provideSearchPresenter(interactor, query, sessionManager, analyticsTracker));
  }
}
