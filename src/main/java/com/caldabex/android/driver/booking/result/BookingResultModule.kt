/*
 * Supplies a BookingResultPresenterImpl built on the offer repository to any component that
 * installs this module.
 */
package com.caldabex.android.driver.booking.result

import com.caldabex.android.driver.data.repository.OfferRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
class BookingResultModule {

  @Provides
  fun provideBookingPresenter(repo: OfferRepositoryImpl): BookingResultPresenter {
    return BookingResultPresenterImpl(repo)
  }
}
