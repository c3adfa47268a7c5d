/*
 * Fills one payment row with the amount formatted with its currency and decimals, the payment
 * reference, and the issue date as a date-only string.
 */
package com.caldabex.android.driver.invoices.paymentlist

import com.caldabex.android.driver.adapter.ItemViewHolder
import com.caldabex.android.driver.databinding.ItemPaymentBinding
import com.caldabex.android.driver.offer.Payment
import com.caldabex.android.driver.utils.format.DateTextFormatter
import com.caldabex.android.driver.utils.format.PriceFormatter

class PaymentViewHolder(
    private val binding: ItemPaymentBinding
) : ItemViewHolder<Payment>(binding.root) {
    override fun bind(item: Payment) = with(binding) {
        // The amount is in cents.
        amountTv.text = PriceFormatter().formatCentsWithCurrency(
            price = item.amount.toFloat(),
            currency = item.currency,
            showDecimal = true
        )
        refPaymentTv.text = item.reference
        // A new date formatter is built on every bind, using the item view's context.
        paidDateTv.text = DateTextFormatter(itemView.context).formatDateOnly(item.issueDate)
    }
}
