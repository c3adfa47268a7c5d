/*
 * Screen-side contract called by the presenter and ProposalRenderer. It covers loading and error
 * states, offer and travel display, proposal widget visibility, and dialogs for login, booking
 * confirm, success, not-found and proposal cancel. Calls reach it on the main thread because the
 * presenter observes there.
 */
package com.caldabex.android.driver.offer.detail

import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.offer.Travel

interface OfferDetailView {

    fun setLoading(isLoading: Boolean)
    fun showLoadError(withWarning: Boolean)

    fun showOffer(offer: Offer)
    fun showOfferWithTravel(offerWithTravel: Pair<Offer, Travel>)
    fun showHasProposals()

    fun setCreateVisible(visible: Boolean)
    fun setCanEdit(enabled: Boolean)
    fun setAcceptedVisible(visible: Boolean)
    fun showProposal(proposal: Offer.Proposal)
    fun setProposalActionsVisible(visible: Boolean)
    fun setProposalPending(visible: Boolean)

    fun showProposalForm(offer: Offer)

    fun showLoginRequired()
    fun showBookingConfirm()
    fun showBookingSuccess(offerUuid: String)
    fun showNotFound()
    fun showProposalCancelled()
}
