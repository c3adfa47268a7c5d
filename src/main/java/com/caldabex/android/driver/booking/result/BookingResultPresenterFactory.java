/*
 * Produces a BookingResultPresenter from an OfferRepositoryImpl by delegating to
 * BookingResultModule.provideBookingPresenter. The repository is fetched from its provider on
 * every get() call, and this factory caches nothing.
 */
package com.caldabex.android.driver.booking.result;

import com.caldabex.android.driver.data.repository.OfferRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookingResultPresenterFactory implements Factory<BookingResultPresenter> {
  private final BookingResultModule module;

  private final Provider<OfferRepositoryImpl> offerRepositoryProvider;

  public BookingResultPresenterFactory(
      BookingResultModule module, Provider<OfferRepositoryImpl> offerRepositoryProvider) {
    this.module = module;
    this.offerRepositoryProvider = offerRepositoryProvider;
  }

  @Override
  public BookingResultPresenter get() {
    return providePresenter(module, offerRepositoryProvider.get());
  }

  public static BookingResultPresenterFactory create(
      BookingResultModule module, Provider<OfferRepositoryImpl> offerRepositoryProvider) {
    return new BookingResultPresenterFactory(module, offerRepositoryProvider);
  }

  /**
   * Static entry point used by get(). It throws NullPointerException when the module returns null
   * instead of a presenter.
   */
  public static BookingResultPresenter providePresenter(BookingResultModule instance,
      OfferRepositoryImpl offerRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideBookingPresenter(offerRepository));
  }
}
