/*
 * Callbacks the presenter uses to draw the invoice list, the totals and the loading state, and to
 * open an invoice.
 */
package com.caldabex.android.driver.invoices.list

import com.caldabex.android.driver.offer.Invoice

interface InvoiceListView {
    fun openInvoice(invoice: Invoice)
    fun showInvoices(invoices: List<Invoice>, forceUpdate: Boolean)
    fun showTotals(invoicesCount: Int, invoicesAmount: Int)
    fun showLoading(active: Boolean)
}
