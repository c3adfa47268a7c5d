/*
 * Dagger module that holds the optional search it was built with. From it and the injected
 * repositories, error handler and analytics tracker it creates a SearchPresenterImpl.
 */
package com.caldabex.android.driver.offer.search

import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.proposal.repository.ProposalRepository
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
class SearchPresenterModule(private val search: Search?) {

    @Provides
    fun provideSearchPresenter(
        offerRepository: OfferRepositoryImpl,
        countryRepository: ProposalRepository,
        nem: ErrorHandler,
        firebaseAnalyticsTracker: AnalyticsTracker
    ): SearchPresenter {
        // The method has no scope annotation, so each provision builds a new presenter. attach
        // fills in a null search.
        return SearchPresenterImpl(search, offerRepository, countryRepository, nem, firebaseAnalyticsTracker)
    }
}
