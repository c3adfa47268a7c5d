/*
 * Supplies the dashboard presenter to Dagger. It builds a SearchPresenterImpl from the offer,
 * driver and route repositories plus the error handler and analytics tracker, so injection targets
 * depend only on the DashboardPresenter interface.
 */
package com.caldabex.android.driver.dashboard

import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.data.repository.DriverRepository
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl
import com.caldabex.android.driver.data.repository.RouteRepository
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
class DashboardModule {

    /**
     * Unscoped, so each injection request builds a new presenter.
     */
    @Provides
    fun provideDashboardPresenter(offerRepo: OfferRepositoryImpl,
                                  metricRepo: DriverRepository,
                                  statsRepo: RouteRepository,
                                  nem: ErrorHandler,
                                  firebaseAnalyticsTracker: AnalyticsTracker): DashboardPresenter {
        return SearchPresenterImpl(offerRepo, metricRepo, statsRepo, nem, firebaseAnalyticsTracker)
    }
}
