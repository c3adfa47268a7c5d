/*
 * Builds an OffersMapPresenter by delegating to OffersMapModule.provideOffersMapPresenter with an
 * OfferRepositoryImpl and an ErrorHandler. get() takes a fresh instance from each provider on
 * every call and passes them through the static provide. create is a static shortcut to the
 * constructor. The module instance is held and reused for every call.
 */
package com.caldabex.android.driver.offer.map;

import com.caldabex.android.driver.data.repository.OfferRepositoryImpl;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class OffersMapPresenterFactory implements Factory<OffersMapPresenter> {
  private final OffersMapModule module;

  private final Provider<OfferRepositoryImpl> offerRepositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public OffersMapPresenterFactory(OffersMapModule module,
                                   Provider<OfferRepositoryImpl> offerRepositoryProvider,
                                   Provider<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public OffersMapPresenter get() {
    // The providers are read in the order of provide's parameters: repository first, then the
    // error handler.
    return provide(module, offerRepositoryProvider.get(), errorHandlerProvider.get());
  }

  public static OffersMapPresenterFactory create(OffersMapModule module,
                                                 Provider<OfferRepositoryImpl> offerRepositoryProvider,
                                                 Provider<ErrorHandler> errorHandlerProvider) {
    return new OffersMapPresenterFactory(module, offerRepositoryProvider, errorHandlerProvider);
  }

  public static OffersMapPresenter provide(OffersMapModule instance,
                                           OfferRepositoryImpl offerRepository,
                                           ErrorHandler errorHandler) {
    // Throws if the module method returns null, so get() either returns a non-null presenter or
    // fails at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideOffersMapPresenter(offerRepository, errorHandler));
  }
}
