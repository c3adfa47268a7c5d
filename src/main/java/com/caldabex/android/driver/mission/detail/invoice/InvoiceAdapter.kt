/*
 * Shows a list of invoices in a RecyclerView. The adapter keeps its own list and makes one
 * InvoiceViewHolder for each row, handing each the same currency. Each holder then binds the
 * invoice at its position.
 */
package com.caldabex.android.driver.mission.detail.invoice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.binding.ItemBillingInvoiceBinding
import com.caldabex.android.driver.offer.Invoice
import java.util.Currency

internal class InvoiceAdapter(private val currency: Currency) : RecyclerView.Adapter<InvoiceViewHolder>() {

    private val items = mutableListOf<Invoice>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = InvoiceViewHolder(
        ItemBillingInvoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        currency
    )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: InvoiceViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Replaces the whole content and redraws every row. The elements are copied into the adapter's
     * own list, so later changes to the caller's list show only after another call.
     */
    fun submitItems(items: List<Invoice>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
