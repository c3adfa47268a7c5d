/*
 * Fills one invoice row with its dates, reference, type, amounts without and with VAT, status and
 * detail lines. Whether a payment exists decides which date group and payment reference are
 * visible. The type code picks the label color, and the state picks the status background. The
 * invoice's lines go to a nested list that gets a new BillingLineAdapter on each bind that has
 * lines.
 */
package com.caldabex.android.driver.mission.detail.invoice

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.binding.ItemBillingInvoiceBinding
import com.caldabex.android.driver.api.model.ApiInvoice
import com.caldabex.android.driver.invoices.billing.BillingLineAdapter
import com.caldabex.android.driver.offer.Invoice
import com.caldabex.android.driver.utils.format.DateTextFormatter
import com.caldabex.android.driver.utils.format.PriceFormatter
import com.caldabex.android.driver.view.setVisible
import java.util.Currency

internal class InvoiceViewHolder(private val binding: ItemBillingInvoiceBinding, private val currency: Currency) : RecyclerView.ViewHolder(binding.root) {

    private val amountFormatter: PriceFormatter = PriceFormatter()
    private val dateFormatter: DateTextFormatter = DateTextFormatter(binding.root.context)

    fun bind(item: Invoice) {
        with(binding.invoiceMoreInfo) {

            issueDateTv.text = dateFormatter.formatDateOnly(item.issueDate)
            dueDateTv.text = dateFormatter.formatDateOnly(item.dueDate)

            // An invoice counts as paid only when it carries a payment. Each visibility toggle
            // below is set both ways from this one flag, so a recycled row does not keep the last
            // invoice's groups.
            val isPaid = item.payment != null

            refPayementTv.setVisible(isPaid)
            refPayementLabel.setVisible(isPaid)
            paidDateGroup.setVisible(isPaid)
            dueDateGroup.setVisible(!isPaid)

            if (isPaid) {
                paidDateTv.text = dateFormatter.formatDateOnly(item.payment!!.issueDate)
                refPayementTv.text = item.payment.reference
            } else {
                dueDateTv.text = dateFormatter.formatDateOnly(item.dueDate)
            }
        }

        binding.invoiceRefTv.text = item.reference

        binding.typeTv.run {
            text = item.type.label

            // Code "P" gets blue, and every other code, unknown ones included, gets pink.
            val color = when (item.type.code) {
                "P" -> ContextCompat.getColor(context, R.color.blue)
                else -> ContextCompat.getColor(context, R.color.pink)
            }

            setTextColor(color)
        }

        // Each amount is turned into a Float, formatted with the currency's string form, and put
        // into a localized template.
        binding.invoiceYourFareTv.text = binding.root.context.getString(
            R.string.invoicedetail_total_amount_without_vat,
            amountFormatter.formatStyledPrice(binding.root.context, item.amount.toFloat(), currency.toString(), true)
        )
        binding.invoiceYourFareWithVatTv.text = binding.root.context.getString(
            R.string.missiondetail_billing_amount_with_vat,
            amountFormatter.formatStyledPrice(itemView.context, item.vatIncludedAmount.toFloat(), currency.toString(), true)
        )

        with(binding.statusTv) {
            // A null state leaves the status text empty.
            text = item.state?.let { binding.root.context.getString(it.titleRes) }

            // States are compared by their title resource. Only a title equal to PENDING's gets
            // the waiting background, and a null state falls through to blueGreen.
            val backgroundColor = when (item.state?.titleRes) {
                ApiInvoice.InvoiceState.PENDING.titleRes -> R.color.mission_invoices_background_waiting_for
                else -> R.color.blueGreen
            }
            setBackgroundResource(backgroundColor)
        }

        bindLines(item)
    }

    /**
     * The header shows only when there are lines. With no lines the nested adapter is set to null,
     * so a recycled row does not keep an earlier invoice's lines.
     */
    private fun bindLines(item: Invoice) {
        val hasItems = item.lines.isNotEmpty()

        binding.invoiceMoreInfo.linesSectionLabel.setVisible(hasItems)

        if (hasItems) {
            // A new layout manager and adapter are built on every bind that has lines.
            binding.invoiceMoreInfo.linesList.layoutManager = LinearLayoutManager(itemView.context)

            // Transforms the invoice lines as billing lines
            val lines = item.lines.map { line -> Invoice.Line(line.label, line.amount) }

            BillingLineAdapter().let { adapter ->

                adapter.setItems(lines)

                binding.invoiceMoreInfo.linesList.adapter = adapter
            }
        } else {
            binding.invoiceMoreInfo.linesList.adapter = null
        }
    }
}
