/*
 * Dagger module that builds the presenter for this screen, passing the delivery repository and
 * error handler into PickDriverPresenterImpl.
 */
package com.caldabex.android.driver.drivers.pick

import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImpl
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
class PickDriverModule {

    @Provides
    fun providePresenter(
            deliveryRepositoryImpl: DeliveryRepositoryImpl,
            errorHandler: ErrorHandler): PickDriverPresenter {
        return PickDriverPresenterImpl(deliveryRepositoryImpl, errorHandler)
    }
}
