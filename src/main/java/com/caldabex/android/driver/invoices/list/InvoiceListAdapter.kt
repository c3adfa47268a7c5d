/*
 * Holds the invoice list for a RecyclerView and forwards row clicks to an optional listener.
 * Callers change the list through clearInvoices, addInvoices or replaceInvoices. Only
 * replaceInvoices notifies the RecyclerView, so after the other two the caller must send the
 * matching change notification itself.
 */
package com.caldabex.android.driver.invoices.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.binding.InvoiceItemBinding
import com.caldabex.android.driver.offer.Invoice

class InvoiceListAdapter : RecyclerView.Adapter<InvoiceViewHolder>() {
    interface OnInvoiceClickListener {
        fun onInvoiceClick(invoice: Invoice)
    }

    val invoices = mutableListOf<Invoice>()
    /**
     * When null, row clicks are ignored.
     */
    var listener: OnInvoiceClickListener? = null

    fun clearInvoices() {
        invoices.clear()
    }

    fun addInvoices(items: List<Invoice>) {
        this.invoices.addAll(items)
    }

    fun replaceInvoices(items: List<Invoice>) {
        this.invoices.clear()
        this.invoices.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return invoices.size
    }

    override fun onBindViewHolder(viewHolder: InvoiceViewHolder, i: Int) {
        // The click listener is set again on each bind, so a recycled row reports the invoice at
        // the position it was last bound to.
        viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (listener != null) {
                    listener!!.onInvoiceClick(invoices[i])
                }
            }
        })
        viewHolder.bind(invoices[i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceViewHolder {
        val binding = InvoiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InvoiceViewHolder(binding)
    }
}
