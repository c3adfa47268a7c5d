/*
 * Supplies the create-step presenter to Dagger, fixing the ProposalType given to the module while
 * the offer, repository, error handler and tracker come from the graph.
 */
package com.caldabex.android.driver.proposal2.createproposal

import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.proposal.repository.ProposalsRepository
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.proposal2.ProposalType
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
class ProposalPresenterModule(private val type: ProposalType) {

    /**
     * No scope annotation is present, so each request builds a new presenter.
     */
    @Provides
    fun providePresenter(
        repository: ProposalsRepository,
        offer: Offer,
        nem: ErrorHandler,
        firebaseAnalyticsTracker: AnalyticsTracker
    ): StepCreatePresenter =
        ProposalPresenterImpl(offer, type, repository, nem, firebaseAnalyticsTracker)
}
