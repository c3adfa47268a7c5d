/*
 * Dagger module that provides the list screen's presenter. It binds the search given at
 * construction into a SearchOffersPresenterImpl, together with the repository, error handler and
 * analytics tracker that Dagger injects.
 */
package com.caldabex.android.driver.offer.list

import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
class OfferListModule(private val search: Search?) {
    @Provides
    fun providePresenter(
        offerRepo: OfferRepositoryImpl,
        nem: ErrorHandler,
        firebaseAnalyticsTracker: AnalyticsTracker,
    ): OfferListPresenter {
        return SearchOffersPresenterImpl(search, offerRepo, nem, firebaseAnalyticsTracker)
    }
}
