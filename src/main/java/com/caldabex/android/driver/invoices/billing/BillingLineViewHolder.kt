/*
 * Fills one invoice-line row with the label as given and the amount, which is converted to Float
 * and formatted by PriceFormatter with the currency code of Locale.FRANCE.
 */
package com.caldabex.android.driver.invoices.billing

import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.binding.ItemBillingLineBinding
import com.caldabex.android.driver.offer.Invoice
import com.caldabex.android.driver.utils.format.PriceFormatter
import java.util.Currency
import java.util.Locale

class BillingLineViewHolder(
    private val binding: ItemBillingLineBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * One formatter is made per holder and reused on every bind.
     */
    private val formatter = PriceFormatter()

    fun bind(item: Invoice.Line) {
        binding.labelTv.text = item.label
        binding.amountTv.text = formatter.formatStyledPrice(itemView.context!!, item.amount.toFloat(), Currency.getInstance(Locale.FRANCE).currencyCode, true)
    }
}
