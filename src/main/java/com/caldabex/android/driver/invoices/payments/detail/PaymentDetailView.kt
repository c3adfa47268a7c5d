/*
 * Screen callbacks for showing a payment's invoices and their totals excluding and including VAT.
 */
package com.caldabex.android.driver.invoices.payments.detail

import com.caldabex.android.driver.offer.Invoice

interface PaymentDetailView {
    fun showTotalAmounts(amountVatNotIncl: Int, amountVatIncl: Int)
    fun showRelatedInvoices(invoices: List<Invoice>)
}
