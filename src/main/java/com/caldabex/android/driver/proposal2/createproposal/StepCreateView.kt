/*
 * Contract the create-step presenter calls to render: filling in a loaded proposal, showing field
 * errors by string resource, showing price warnings by ProbabilityLevel, toggling inputs and
 * moving to the sent step.
 */
package com.caldabex.android.driver.proposal2.createproposal

import com.caldabex.android.driver.offer.Offer

interface StepCreateView {
    fun showProposal(proposal: Offer.Proposal)
    fun navigateToSent()
    fun showPriceError()
    fun showPriceWarning(priceWarningMessage: ProbabilityLevel)
    fun setPriceWarningVisible(isVisible: Boolean)
    fun setPickupAndDeliveryVisible(isVisible: Boolean)
    fun setDateInputsVisible(isVisible: Boolean)
    fun showPickupDateError(messageRes: Int)
    fun showDeliveryDateError(messageRes: Int)
    fun showDateError()
    fun showExpiryError(messageRes: Int)
    fun showExpiryTimeError(messageRes: Int)
}
