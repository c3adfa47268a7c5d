/*
 * Dagger module giving the driver list screen its DriverListPresenter, built as
 * DriversListPresenter from the injected repository, ErrorHandler and phone formatter; being
 * unscoped, each injection gets a new instance.
 */
package com.caldabex.android.driver.drivers.ui

import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImpl
import com.caldabex.android.driver.tracking.ErrorHandler
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import dagger.Module
import dagger.Provides

@Module
class PickDriverModule {
    @Provides
    fun providePresenter(
        repository : DeliveryRepositoryImpl,
        nem : ErrorHandler,
        phoneNumberFormatter: PhoneNumberFormatter
    ) : DriverListPresenter {
        return DriversListPresenter(repository, nem, phoneNumberFormatter)
    }
}
