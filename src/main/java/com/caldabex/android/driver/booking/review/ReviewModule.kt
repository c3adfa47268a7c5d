/*
 * Dagger module that carries the offer and optional driver from the fragment's arguments into a
 * ReviewPresenterImpl. The repository, error handler and analytics tracker come from the enclosing
 * graph.
 */
package com.caldabex.android.driver.booking.review

import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl
import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
class ReviewModule(
        private val offer: Offer,
        private val driver: Driver?
) {

    /**
     * Has no scope annotation, so each injection builds a new presenter.
     */
    @Provides
    fun provideReviewPresenter(repo: OfferRepositoryImpl, nem: ErrorHandler, firebaseAnalyticsTracker: AnalyticsTracker): ReviewPresenter {
        return ReviewPresenterImpl(offer, driver, repo, nem, firebaseAnalyticsTracker)
    }
}
