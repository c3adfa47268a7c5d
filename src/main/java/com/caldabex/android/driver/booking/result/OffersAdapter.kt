/*
 * Flattens a map of badge labels to offers into one list of label and offer pairs, and binds each
 * pair into a badged offer holder.
 */
package com.caldabex.android.driver.booking.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.adapter.ItemListAdapter
import com.caldabex.android.driver.databinding.ItemBaseOfferWithBadgeBinding
import com.caldabex.android.driver.offer.Offer

/**
 * Offer adapter that adds a "badge" label to each offer item.
 */
class OffersAdapter(private val mListener: ItemListAdapter.ItemClickListener<Offer>) :
  RecyclerView.Adapter<OfferViewHolder>() {

  private val items = mutableListOf<Pair<Int, Offer>>()

  /**
   * Entries are appended after any items already held, in map order and then list order. For
   * example, {reversed: [a, b], same: [c]} gives three rows a, b and c, labelled reversed,
   * reversed and same.
   */
  fun setSuggestions(map: Map<Int, List<Offer>>) {
    map.forEach { entry ->
      entry.value.forEach { items.add(Pair(entry.key, it)) }
    }
    notifyDataSetChanged()
  }

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
    holder.bindOffer(items[position].second, items[position].first)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
    val binding = ItemBaseOfferWithBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return OfferViewHolder(binding, mListener)
  }
}
