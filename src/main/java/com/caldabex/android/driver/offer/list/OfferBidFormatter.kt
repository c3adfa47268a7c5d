/*
 * Builds the styled one-line bid summary shown for an offer in the list. buildBidSummary uses
 * isPending and proposalCount to decide whether the driver, other carriers, or both have bid. It
 * then picks a plural or plain string resource and inserts either the lowest price or the driver's
 * price, formatted by formatPrice. The result is a SpannableString with the price text in bold,
 * and an offer with no bids at all is rejected with an exception.
 */
package com.caldabex.android.driver.offer.list

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import com.caldabex.android.driver.R
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.utils.format.PriceFormatter
import java.util.Currency
import java.util.Locale

class OfferBidFormatter(private val context: Context) {
    private val priceFormatter: PriceFormatter = PriceFormatter()

    private fun formatPrice(price: Int): String {
        // Formats the amount with the currency of Locale.FRANCE, whatever the device locale is.
        return priceFormatter.formatCentsWithCurrency(price.toFloat(), Currency.getInstance(Locale.FRANCE), true)
    }

    fun buildBidSummary(offer: Offer): Spannable {
        val hasDriverProposal = offer.isPending
        // The driver's own pending proposal is included in proposalCount
        val hasCarrierProposals = (offer.proposalCount > 0 && !offer.isPending) ||
                (offer.proposalCount > 1 && offer.isPending)
        val price: String?
        val message: String?
        val resources: Resources = context.resources

        // Counts shown exclude the driver's own proposal: with proposalCount 3 and isPending true
        // the carrier count is 2, while with proposalCount 1 and isPending true only the driver
        // has bid and the else-if branch runs.
        if (hasCarrierProposals) {
            if (hasDriverProposal) {
                if (offer.lowestProposalPrice != null) {
                    price = formatPrice(offer.lowestProposalPrice)
                    message = resources.getQuantityString(R.plurals.you_and_many_carriers_made_bid_whose_best_price_is,
                            offer.proposalCount - 1, offer.proposalCount - 1, price)
                } else {
                    price = null
                    message = resources.getQuantityString(R.plurals.you_and_many_carriers_made_bid_on_dates,
                            offer.proposalCount - 1, offer.proposalCount - 1)
                }

            } else {
                if (offer.lowestProposalPrice != null) {
                    price = formatPrice(offer.lowestProposalPrice)
                    message = resources.getQuantityString(R.plurals.many_carriers_made_bid_whose_best_price_is,
                            offer.proposalCount, offer.proposalCount, price)
                } else {
                    price = null
                    message = resources.getQuantityString(R.plurals.many_carriers_made_bid_on_dates,
                            offer.proposalCount, offer.proposalCount)
                }

            }
        } else if (hasDriverProposal) {
            // A pending offer is assumed to carry its proposal, and a null proposal throws
            // NullPointerException here.
            val driverPrice = offer.proposal!!.price
            if (driverPrice != null) {
                price = formatPrice(driverPrice)
                message = context.getString(R.string.you_made_bid_on_price, price)
            } else {
                price = null
                message = context.getString(R.string.you_made_bid_on_dates)
            }
        } else {
            // Reached when proposalCount is 0 and the offer is not pending.
            throw IllegalStateException("Offer must have at least either driver or carrier(s) pending proposal !")
        }

        val spannable = SpannableString(message)

        if(price != null){
            val boldSpan = StyleSpan(Typeface.BOLD)

            // Bolds the first occurrence of the formatted price inside the localized message.
            val priceStart = spannable.indexOf(price)
            val priceEnd = priceStart + price.length
            spannable.setSpan(boldSpan, priceStart, priceEnd, 0)
        }

        return spannable
    }
}
