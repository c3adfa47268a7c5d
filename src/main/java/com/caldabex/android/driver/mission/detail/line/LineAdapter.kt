/*
 * Shows billing lines in a RecyclerView. The adapter holds its own copy of the lines and makes one
 * LineViewHolder for each row with the shared currency. Each holder binds the line at its
 * position.
 */
package com.caldabex.android.driver.mission.detail.line

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.binding.ItemBillingLineBinding
import com.caldabex.android.driver.offer.Billing
import java.util.Currency

internal class LineAdapter(private val currency: Currency) : RecyclerView.Adapter<LineViewHolder>() {

    private val items = mutableListOf<Billing.Line>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LineViewHolder(
        ItemBillingLineBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        currency
    )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LineViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Clears and refills the list, then redraws every row. The caller's later changes to its list
     * are not seen until the next call.
     */
    fun submitItems(items: List<Billing.Line>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
