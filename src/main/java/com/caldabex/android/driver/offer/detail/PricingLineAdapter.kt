/*
 * RecyclerView adapter that lists pricing lines. setItems replaces the whole list and forces a
 * full rebind. Every holder it creates gets the adapter's single currency for formatting.
 */
package com.caldabex.android.driver.offer.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.offer.Pricing
import java.util.Currency

class PricingLineAdapter(private val currency: Currency) : RecyclerView.Adapter<PricingLineViewHolder>() {

    /**
     * Kept as the adapter's own copy, so changes to the caller's list do not affect the rows until
     * setItems is called again.
     */
    private val items = ArrayList<Pricing.Line>()

    fun setItems(items: List<Pricing.Line>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PricingLineViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pricing_line, parent, false)
        return PricingLineViewHolder(view, currency)
    }

    override fun onBindViewHolder(holder: PricingLineViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
