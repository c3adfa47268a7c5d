/*
 * Shows a list of invoice lines in a RecyclerView. setItems copies the given lines into the
 * adapter's own list and redraws every row. Each row is a BillingLineViewHolder inflated from
 * ItemBillingLineBinding.
 */
package com.caldabex.android.driver.invoices.billing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.binding.ItemBillingLineBinding
import com.caldabex.android.driver.offer.Invoice

class BillingLineAdapter : RecyclerView.Adapter<BillingLineViewHolder>() {
    private val items = mutableListOf<Invoice.Line>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillingLineViewHolder {
        val binding = ItemBillingLineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BillingLineViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BillingLineViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * The lines are copied rather than kept, so later changes to the caller's list are not shown
     * until setItems is called again.
     */
    fun setItems(items: List<Invoice.Line>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
