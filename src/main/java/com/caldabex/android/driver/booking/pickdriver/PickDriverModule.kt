/*
 * Dagger module that builds the pick-driver presenter from the delivery repository, error handler
 * and analytics tracker; with no scope annotation, a new presenter is made for each injection.
 */
package com.caldabex.android.driver.booking.pickdriver

import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImpl
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
class PickDriverModule {

    @Provides
    fun providePresenter(
        repo: DeliveryRepositoryImpl,
        nem: ErrorHandler,
        firebaseAnalyticsTracker: AnalyticsTracker
    ): PickDriverPresenter {
        return PickDriverPresenterImpl(repo, nem, firebaseAnalyticsTracker)
    }
}
