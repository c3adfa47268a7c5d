/*
 * Builds OfferDetailPresenter instances by resolving five values and passing them to
 * OfferDetailModule.provideOfferDetailPresenter: an offer repository, a user session, an error
 * handler, a ProposalRenderer and an analytics tracker. get() pulls every provider on each call
 * and delegates to the static provideOfferDetailPresenter, which callers that already hold the
 * values can also use. The field names follow the module's parameter names rather than their
 * types: repository holds a UserSession, interactor holds the OfferRepositoryImpl and navigator
 * holds the renderer.
 */
package com.caldabex.android.driver.offer.detail;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} to provide {@link OfferDetailPresenter} instances for dependency injection
 */
public final class OfferDetailPresenterFactory implements Factory<OfferDetailPresenter> {
  private final OfferDetailModule module;
  private final Provider<OfferRepositoryImpl> interactor;
  private final Provider<UserSession> repository;
  private final Provider<ErrorHandler> sessionManager;
  private final Provider<ProposalRenderer> navigator;
  private final Provider<AnalyticsTracker> analyticsTracker;

  public OfferDetailPresenterFactory(
      OfferDetailModule module,
      Provider<OfferRepositoryImpl> interactor,
      Provider<UserSession> repository,
      Provider<ErrorHandler> sessionManager,
      Provider<ProposalRenderer> navigator,
      Provider<AnalyticsTracker> analyticsTracker) {
    // None of the arguments is null-checked here, so a null provider fails only when get()
    // dereferences it.
    this.module = module;
    this.interactor = interactor;
    this.repository = repository;
    this.sessionManager = sessionManager;
    this.navigator = navigator;
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  public OfferDetailPresenter get() {
    // Providers are resolved left to right before the module runs, so a provider that throws stops
    // construction before the module is reached.
    return provideOfferDetailPresenter(
        module, interactor.get(), repository.get(), sessionManager.get(), navigator.get(), analyticsTracker.get());
  }

  public static OfferDetailPresenterFactory create(
      OfferDetailModule module,
      Provider<OfferRepositoryImpl> interactor,
      Provider<UserSession> repository,
      Provider<ErrorHandler> sessionManager,
      Provider<ProposalRenderer> navigator,
      Provider<AnalyticsTracker> analyticsTracker) {
    return new OfferDetailPresenterFactory(
        module, interactor, repository, sessionManager, navigator, analyticsTracker);
  }

  public static OfferDetailPresenter provideOfferDetailPresenter(
      OfferDetailModule module,
      OfferRepositoryImpl interactor,
      UserSession repository,
      ErrorHandler sessionManager,
      ProposalRenderer navigator,
      AnalyticsTracker analyticsTracker) {
    // Rejects a null presenter from the module with a NullPointerException instead of returning
    // it.
    return Preconditions.checkNotNullFromProvides(
        module
            .provideOfferDetailPresenter(
                interactor, repository, sessionManager, navigator, analyticsTracker));
  }
}
