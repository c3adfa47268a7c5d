/*
 * Operations the invoice list screen calls on its presenter, from attaching a view to paging and
 * refreshing.
 */
package com.caldabex.android.driver.invoices.list

import com.caldabex.android.driver.offer.Invoice

interface InvoiceListPresenter {
    fun attachView(view: InvoiceListView)
    fun detach()
    fun loadPage(page: Int)
    fun loadTotals()
    fun onInvoiceSelected(invoice: Invoice)
    fun onRefresh()
}
