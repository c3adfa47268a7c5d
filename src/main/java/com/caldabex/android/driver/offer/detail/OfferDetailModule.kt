/*
 * Dagger module that supplies the offer-detail presenter and its ProposalRenderer, both tied to
 * the view given to the constructor, so each screen needs its own module instance.
 */
package com.caldabex.android.driver.offer.detail

import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
class OfferDetailModule(private val view: OfferDetailView) {

    @Provides
    fun provideOfferDetailPresenter(offerRepo: OfferRepositoryImpl, session: UserSession,
                                    nem: ErrorHandler, proposalHandler: ProposalRenderer,
                                    firebaseAnalyticsTracker: AnalyticsTracker): OfferDetailPresenter =
            OfferDetailPresenterImpl(offerRepo, session, nem, proposalHandler, firebaseAnalyticsTracker)

    /**
     * Each call builds a new renderer around the module's view, and the presenter provider above
     * receives it as a parameter.
     */
    @Provides
    fun provideProposalRenderer(): ProposalRenderer = ProposalRenderer(view)
}
