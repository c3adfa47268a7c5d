/*
 * Supplies a DriverDetailPresenterImpl bound to the Driver given to the module; the provider is
 * unscoped, so each injection builds a new presenter.
 */
package com.caldabex.android.driver.drivers.detail

import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImpl
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
class DriverDetailModule(private val driver: Driver) {

    @Provides
    fun providePresenter(repo: DeliveryRepositoryImpl, nem: ErrorHandler): DriverDetailView {
        return DriverDetailPresenterImpl(driver, repo, nem)
    }
}
