/*
 * Binds an offer through the base offer holder and adds a badge text resolved from a string
 * resource id. Clicks forward the inherited offer and the clicked view to the listener.
 */
package com.caldabex.android.driver.booking.result

import android.view.View
import com.caldabex.android.driver.adapter.ItemListAdapter
import com.caldabex.android.driver.databinding.ItemBaseOfferWithBadgeBinding
import com.caldabex.android.driver.offer.Offer

class OfferViewHolder(
  private val itemBinding: ItemBaseOfferWithBadgeBinding,
  private val mListener: ItemListAdapter.ItemClickListener<Offer>
) : com.caldabex.android.driver.offers.OfferViewHolder(itemBinding.root, mListener), View.OnClickListener {

  /**
   * badgeLabel must be a string resource id, as supplied by the keys of the presenter's map.
   */
  fun bindOffer(offer: Offer, badgeLabel: Int) {
    super.bind(offer)
    itemBinding.badgeLabel.text = itemBinding.root.context.getString(badgeLabel)
  }

  override fun onClick(v: View) {
    mListener.onItemClick(offer, v)
  }
}
