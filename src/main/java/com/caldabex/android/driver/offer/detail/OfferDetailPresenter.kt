/*
 * Presenter contract for the offer-detail screen, covering view attach and detach, offer loading,
 * booking steps and the proposal create, edit and cancel flow.
 */
package com.caldabex.android.driver.offer.detail

import com.caldabex.android.driver.offer.Offer

interface OfferDetailPresenter {

    fun attachView(view: OfferDetailView)
    fun detach()

    fun loadOffer(offerUuid: String, showOffer: Boolean)

    fun book()
    fun cancelBook()
    fun bookOffer(offerUuid: String)

    fun createProposal(offer: Offer)
    fun editProposal(offer: Offer)
    fun cancelProposal()
    fun confirmProposalCancel(offer: Offer)
}
