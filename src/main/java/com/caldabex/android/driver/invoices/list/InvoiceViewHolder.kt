/*
 * Binds one invoice into a list row: its reference, its type label coloured by type code, its
 * VAT-included price and one of two date fields. A paid invoice that has a payment shows the
 * payment's issue date, and any other invoice shows its due date. Each date helper hides the other
 * field, so a reused row never shows both dates.
 */
package com.caldabex.android.driver.invoices.list

import androidx.core.content.ContextCompat
import com.caldabex.android.driver.R
import com.caldabex.android.driver.adapter.ItemViewHolder
import com.caldabex.android.driver.api.model.ApiInvoice
import com.caldabex.android.driver.binding.InvoiceItemBinding
import com.caldabex.android.driver.offer.Invoice
import com.caldabex.android.driver.utils.format.DateTextFormatter
import com.caldabex.android.driver.utils.format.PriceFormatter
import com.caldabex.android.driver.view.setVisible

class InvoiceViewHolder(private val binding: InvoiceItemBinding) : ItemViewHolder<Invoice>(binding.root) {
    /**
     * Built once per holder from the row's context and reused by every bind call.
     */
    private val dateFormatter = DateTextFormatter(binding.root.context)

    override fun bind(item: Invoice) {
        binding.refPaymentTv.text = item.reference
        binding.invoiceTypeTv.text = item.type.label

        // Type code "P" is shown in blue, and any other code, including an unexpected one, is
        // shown in pink.
        val textColor = when (item.type.code) {
            "P" -> ContextCompat.getColor(binding.root.context, R.color.blue)
            else -> ContextCompat.getColor(binding.root.context, R.color.pink)
        }
        binding.invoiceTypeTv.setTextColor(textColor)

        binding.priceTv.text = PriceFormatter().formatCentsWithCurrency(item.vatIncludedAmount.toFloat(), item.currency!!, true)

        // Both conditions are needed: a PAID invoice whose payment is null falls back to showing
        // the due date.
        if (item.state == ApiInvoice.InvoiceState.PAID && item.payment != null) {
            bindPaidDate(item)
        } else {
            bindPendingDate(item)
        }
    }

    private fun bindPendingDate(invoice: Invoice) {
        binding.paidDateTv.setVisible(false)
        binding.paimentDateTv.setVisible(true)
        binding.paimentDateTv.text = dateFormatter.formatDateOnly(invoice.dueDate)
    }

    private fun bindPaidDate(invoice: Invoice) {
        binding.paimentDateTv.setVisible(false)
        binding.paidDateTv.setVisible(true)
        val payment = invoice.payment!! // This value can't be null here.
        binding.paidDateTv.text = dateFormatter.formatDateOnly(payment.issueDate)
    }
}
