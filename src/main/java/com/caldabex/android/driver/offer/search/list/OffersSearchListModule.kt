/*
 * Provides the list screen's presenter as a SearchListPresenter built from the concrete offer
 * repository and the analytics tracker.
 */
package com.caldabex.android.driver.offer.search.list

import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
class OffersSearchListModule {
    @Provides
    fun providePresenter(
            repo: OfferRepositoryImpl,
            firebaseAnalyticsTracker: AnalyticsTracker
    ): OffersSearchListPresenter {
        return SearchListPresenter(repo, firebaseAnalyticsTracker)
    }
}
