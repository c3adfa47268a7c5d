/*
 * Adds a swipe layout and a hide action to the plain offer row. A click closes the swipe layout
 * before reporting the offer, and the hide button passes the bound offer to the hide callback.
 */
package com.caldabex.android.driver.offers

import android.view.View
import com.caldabex.android.driver.R
import com.caldabex.android.driver.adapter.ItemListAdapter.ItemClickListener
import com.caldabex.android.driver.offer.Offer
import com.daimajia.swipe.SwipeLayout

class SwipeOfferViewHolder(rootView: View,
                           private val mListener: ItemClickListener<Offer>,
                           private val hideListener : ( offer :Offer) -> Unit)
    : OfferViewHolder(rootView,mListener), View.OnClickListener{

    init {
        // Clicks are taken on the swipe layout's surface view. The handler closes the layout
        // before reporting the currently bound offer.
        rootView.findViewById<SwipeLayout>(R.id.swipelayout).surfaceView.setOnClickListener { v ->
            itemView.findViewById<SwipeLayout>(R.id.swipelayout).close()
            mListener.onItemClick(offer, v)
        }

    }

    override fun bind(item: Offer) {
        super.bind(item)
        // This listener is registered again on each bind. The lambda reads offer when it is
        // clicked, so it hands over the offer bound at that moment.
        itemView.findViewById<View>(R.id.hide_button).setOnClickListener { hideListener(offer) }
    }


    override fun onClick(v: View) {
        itemView.findViewById<SwipeLayout>(R.id.swipelayout).close()
        mListener.onItemClick(offer, v)
    }
}
