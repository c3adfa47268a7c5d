package com.caldabex.android.driver.invoices.paymentlist

import com.caldabex.android.driver.api.model.ApiInvoice
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.offer.Invoice
import io.reactivex.functions.Function

object InvoiceListMapper: Function<PagedItems<ApiInvoice>, PagedItems<Invoice>> {
    override fun apply(apiInvoices: PagedItems<ApiInvoice>): PagedItems<Invoice> {
        val items = apiInvoices.items.map { apiPayment ->
            apiPayment.toDomain()
        }
        // The input's meta is passed through unchanged, so paging information survives the
        // conversion.
        return PagedItems(items, apiInvoices.meta)
    }
}
