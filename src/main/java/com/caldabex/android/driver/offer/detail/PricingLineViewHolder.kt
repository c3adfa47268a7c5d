/*
 * Binds one pricing line by setting the label unchanged and formatting the amount with
 * PriceFormatter using the currency's code.
 */
package com.caldabex.android.driver.offer.detail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.offer.Pricing
import com.caldabex.android.driver.utils.format.PriceFormatter
import java.util.Currency

class PricingLineViewHolder(private val view: View, private val currency: Currency) : RecyclerView.ViewHolder(view) {

    private val formatter = PriceFormatter()

    /**
     * The price is converted to Float before formatting, which keeps only about seven significant
     * digits, and both views are looked up again on every bind.
     */
    fun bind(item: Pricing.Line) {
        view.findViewById<TextView>(R.id.label_tv).text = item.label
        view.findViewById<TextView>(R.id.amount_tv).text =
                formatter.formatStyledPrice(itemView.context, item.price.toFloat(), currency.currencyCode, true)
    }
}
