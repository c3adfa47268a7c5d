/*
 * Fills one offer row from an Offer. bind stores the offer, then writes dates, route, load,
 * weight, price, flag icons, time left, the proposal marker and a bid summary into views found
 * under the row's root. The click listener set once in init reports whichever offer was bound
 * last, so bind must run before any click. Each toggled view is set to visible or hidden on every
 * bind, so a recycled row never keeps the previous offer's state.
 */
package com.caldabex.android.driver.offers

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.caldabex.android.driver.R
import com.caldabex.android.driver.adapter.ItemListAdapter.ItemClickListener
import com.caldabex.android.driver.adapter.ItemViewHolder
import com.caldabex.android.driver.api.model.Load
import com.caldabex.android.driver.api.model.ProposalState
import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.offer.Pricing
import com.caldabex.android.driver.offer.list.OfferBidFormatter
import com.caldabex.android.driver.utils.format.DateTextFormatter
import com.caldabex.android.driver.utils.format.PriceFormatter
import com.caldabex.android.driver.view.PathView
import com.caldabex.android.driver.view.binding.TextBindingAdapters
import com.caldabex.android.driver.view.setVisible

open class OfferViewHolder(private val rootView: View, private val mListener: ItemClickListener<Offer>) : ItemViewHolder<Offer>(rootView) {

    private val priceFormatter: PriceFormatter
    private val timeFormatter: DateTextFormatter

    lateinit var offer: Offer

    /**
     * The formatters are built once per holder and reused on every bind; the time formatter needs
     * the row's context.
     */
    init {
        priceFormatter = PriceFormatter()
        timeFormatter = DateTextFormatter(rootView.context)
        rootView.setOnClickListener{
             mListener.onItemClick(offer, it)
        }
    }



    override fun bind(item: Offer) {
        this.offer = item
        TextBindingAdapters.bindDate(rootView.findViewById(R.id.pickup_date_textview), offer.pickup, StopType.PICKUP)
        TextBindingAdapters.bindDate(rootView.findViewById(R.id.delivery_date_textview), offer.delivery, StopType.DELIVERY)
        TextBindingAdapters.bindPath(rootView.findViewById(R.id.pathview), offer.pickup, offer.delivery)
        bindLoadAndWeight(offer.load)
        bindPrice(offer.pricing)
        bindIcons(offer.hasOtherFlaggedStop(), offer.hasFlaggedPickupOrDelivery())
        bindRemainingTime(offer)
        if (offer.hasProposal()) {
            val proposal = offer.proposal!!
            // The !! calls require proposal and its state to be non-null whenever hasProposal() is
            // true; otherwise binding throws a NullPointerException.
            showTriangle(proposal.state!!)
        } else {
            hideTriangle()
        }
        // Example: proposalCount 0 on an offer that is not pending hides bidGroup. proposalCount
        // 2, or a pending offer with no proposals, shows bidGroup with the summary text.
        if (offer.proposalCount > 0 || offer.isPending) {
            rootView.findViewById<View>(R.id.bidGroup).setVisible(true)
            val bid = rootView.findViewById<TextView>(R.id.bid_tv)
            bid.text = OfferBidFormatter(rootView.context).buildBidSummary(offer)
        } else rootView.findViewById<View>(R.id.bidGroup).setVisible(false)

    }

    private fun bindLoadAndWeight(load: Load) {
        TextBindingAdapters.bindPallets(rootView.findViewById(R.id.load_textview), load)
        TextBindingAdapters.bindWeight(rootView.findViewById(R.id.weight_textview), load.weight)
    }


    private fun bindIcons(showTailLift: Boolean, showHandling: Boolean) {
        rootView.findViewById<View>(R.id.need_tailift_imageview).setVisible(showTailLift)
        rootView.findViewById<View>(R.id.is_driver_handling_imageview).setVisible(showHandling)
    }


    private fun bindPrice(pricing: Pricing) {
        // price must be non-null, because !! throws otherwise. It is narrowed to Float and passed
        // with the code taken from pricing.currency.
        rootView.findViewById<TextView>(R.id.price_textview).text = priceFormatter.formatStyledPrice(rootView.context, pricing.price!!.toFloat(), pricing.currency.currencyCode, false)
    }

    private fun bindRemainingTime(offer: Offer) {
        rootView.findViewById<TextView>(R.id.remaining_time_textview).text = timeFormatter.formatTimeLeft(offer.expiryDate)
    }

    private fun hideTriangle() {
        rootView.findViewById<View>(R.id.triangle).setVisible(false)
    }

    private fun showTriangle(state: ProposalState) {
        rootView.findViewById<View>(R.id.triangle).setVisible(true)
        // PENDING gives the blueCyan colour and every other state gives red. The colour goes on
        // bid_flag, while the visibility toggle acts on the triangle view.
        val color = when (state) {
            ProposalState.PENDING -> ContextCompat.getColor(rootView.context, R.color.blueCyan)
            else -> ContextCompat.getColor(rootView.context, R.color.red)
        }
        rootView.findViewById<View>(R.id.bid_flag).setBackgroundColor(color)
    }


}
