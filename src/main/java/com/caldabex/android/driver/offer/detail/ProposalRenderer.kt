/*
 * Maps an offer's proposal data onto the view's proposal widgets through its own view reference,
 * which detach clears.
 */
package com.caldabex.android.driver.offer.detail

import com.caldabex.android.driver.api.model.ProposalState
import com.caldabex.android.driver.offer.Offer

class ProposalRenderer(private var view: OfferDetailView?) {

    fun detach() {
        view = null
    }

    /**
     * Example: if hasProposal() is true, the proposal is PENDING and proposalCount is 2, create is
     * hidden, edit is enabled, accepted is shown, the proposal is shown, its actions are hidden,
     * it is marked pending and the has-proposals hint appears.
     */
    fun render(offer: Offer) {
        view?.setCreateVisible(!offer.hasProposal())
        view?.setCanEdit(offer.hasProposal())
        view?.setAcceptedVisible(offer.proposalCount != 0)

        offer.proposal?.let {
            view?.showProposal(it)
            // A proposal with a null state throws here.
            val pending = it.state!! == ProposalState.PENDING
            view?.setProposalActionsVisible(!pending)
            view?.setProposalPending(pending)
        }

        if (offer.proposalCount > 0) {
            view?.showHasProposals()
        }
    }
}
