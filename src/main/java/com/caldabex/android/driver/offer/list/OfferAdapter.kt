/*
 * Supplies swipeable offer rows. Each new row inflates item_offer and is wrapped in a
 * SwipeOfferViewHolder, which gets both the item-click listener and the hide callback. The same
 * click listener is also handed to ItemListAdapter.
 */
package com.caldabex.android.driver.offer.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.caldabex.android.driver.R
import com.caldabex.android.driver.adapter.ItemListAdapter
import com.caldabex.android.driver.adapter.ItemListAdapter.ItemClickListener
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.offers.SwipeOfferViewHolder

class OfferAdapter(private val mListener: ItemClickListener<Offer>, private val hideListener: (offer: Offer) -> Unit)
    : ItemListAdapter<Offer, SwipeOfferViewHolder, ItemClickListener<Offer>>(mListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwipeOfferViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_offer, parent, false)
        return SwipeOfferViewHolder(view, mListener, hideListener)
    }

}
