/*
 * Creates plain offer rows from item_base_offer with no swipe or hide action. The same click
 * listener goes to the base adapter and to each OfferViewHolder.
 */
package com.caldabex.android.driver.offers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.caldabex.android.driver.R
import com.caldabex.android.driver.adapter.ItemListAdapter
import com.caldabex.android.driver.adapter.ItemListAdapter.ItemClickListener
import com.caldabex.android.driver.offer.Offer

class BaseOfferAdapter(private val mListener: ItemClickListener<Offer>) : ItemListAdapter<Offer, OfferViewHolder, ItemClickListener<Offer>>(mListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params but leaves attaching the view to the RecyclerView itself.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_base_offer, parent, false)
        return OfferViewHolder(view, mListener)
    }
}
