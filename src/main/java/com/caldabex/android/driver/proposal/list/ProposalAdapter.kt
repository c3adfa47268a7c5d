/*
 * Binds a mutable list of proposals to RecyclerView rows. replaceItems swaps the whole list and
 * redraws everything, while addItems appends and announces only the new range. Row clicks forward
 * the bound proposal to the callback registered through setOnItemClick.
 */
package com.caldabex.android.driver.proposal.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.model.ProposalState
import com.caldabex.android.driver.binding.ProposalItemBinding
import com.caldabex.android.driver.offer.Proposal
import com.caldabex.android.driver.view.setVisible

class ProposalAdapter(private val items: MutableList<Proposal> = mutableListOf()) :
    RecyclerView.Adapter<ProposalViewHolder>() {

    private var onItemClick: ((Proposal) -> Unit)? = null

    fun replaceItems(items: List<Proposal>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun addItems(items: List<Proposal>) {
        val previousSize = this.items.size
        this.items.addAll(items)
        // With 10 existing items and 5 new ones, this notifies positions 10 to 14, so existing
        // rows are not rebound.
        notifyItemRangeInserted(previousSize, items.size)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ProposalViewHolder, position: Int) {
        val offer = items[position]
        // The listener is set again on every bind, so a recycled holder always reports the
        // proposal at its current position.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(offer)
        }
        holder.bind(offer)

        // The overlay shows only when the offer cannot be booked and the proposal is not accepted;
        // an accepted proposal never gets it, even if it is unavailable.
        holder.itemView.findViewById<View>(R.id.notclickable_bg).setVisible(
                !offer.offer.availableForBooking && offer.state != ProposalState.ACCEPTED
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProposalViewHolder {
        return ProposalViewHolder(ProposalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun setOnItemClick(onItemClick: (Proposal) -> Unit) {
        this.onItemClick = onItemClick
    }
}
