/*
 * Backs the payment RecyclerView with a mutable list that callers replace, extend or clear. Each
 * row inflates its own item binding, and a tap on a row hands that row's payment to the listener.
 */
package com.caldabex.android.driver.invoices.paymentlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.databinding.ItemPaymentBinding
import com.caldabex.android.driver.offer.Payment

class PaymentListAdapter(private val listener: OnPaymentClickListener) :
    RecyclerView.Adapter<PaymentViewHolder>() {

    val items = ArrayList<Payment>()

    interface OnPaymentClickListener {
        fun onPaymentClicked(payment: Payment)
    }

    fun addItems(items: List<Payment>){
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setItems(items: List<Payment>){
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * This does not notify the adapter, so the caller must follow it with setItems or a notify
     * call before the list redraws.
     */
    fun clear(){
        this.items.clear()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        val binding = ItemPaymentBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return PaymentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        // The lambda captures the position and reads items at tap time, not at bind time.
        holder.itemView.setOnClickListener { listener.onPaymentClicked(items[position]) }
        holder.bind(items[position])
    }
}
