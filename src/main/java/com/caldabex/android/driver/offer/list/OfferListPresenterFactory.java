/*
 * Builds an OfferListPresenter by delegating to OfferListModule.providePresenter with a
 * repository, an ErrorHandler and an AnalyticsTracker. get() pulls one instance from each provider
 * on every call and passes them to the static provide. provide rejects a null result from the
 * module. create is only a static shortcut to the constructor.
 */
package com.caldabex.android.driver.offer.list;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class OfferListPresenterFactory implements Factory<OfferListPresenter> {
  private final OfferListModule module;

  /**
   * Supplies the OfferRepositoryImpl, whatever the field name suggests.
   */
  private final Provider<OfferRepositoryImpl> listPresenterProvider;

  /**
   * Supplies the ErrorHandler passed as the module's second argument.
   */
  private final Provider<ErrorHandler> preferencesProvider;

  /**
   * Supplies the AnalyticsTracker passed as the module's third argument.
   */
  private final Provider<AnalyticsTracker> sessionProvider;

  public OfferListPresenterFactory(OfferListModule module,
                                   Provider<OfferRepositoryImpl> listPresenterProvider,
                                   Provider<ErrorHandler> preferencesProvider,
                                   Provider<AnalyticsTracker> sessionProvider) {
    this.module = module;
    this.listPresenterProvider = listPresenterProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public OfferListPresenter get() {
    // The arguments must follow provide's order: module, repository, error handler, tracker.
    return provide(module, listPresenterProvider.get(), preferencesProvider.get(), sessionProvider.get());
  }

  public static OfferListPresenterFactory create(OfferListModule module,
                                                 Provider<OfferRepositoryImpl> listPresenterProvider,
                                                 Provider<ErrorHandler> preferencesProvider,
                                                 Provider<AnalyticsTracker> sessionProvider) {
    return new OfferListPresenterFactory(module, listPresenterProvider, preferencesProvider, sessionProvider);
  }

  public static OfferListPresenter provide(OfferListModule instance,
                                           OfferRepositoryImpl repository,
                                           ErrorHandler preferences,
                                           AnalyticsTracker analyticsTracker) {
    // checkNotNullFromProvides throws if providePresenter returns null, so callers never receive a
    // null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(repository, preferences, analyticsTracker));
  }
}
