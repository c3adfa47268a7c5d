/*
 * Loads one page of pre-invoices for the injected company and maps each API item to a domain
 * Invoice, keeping the response's paging metadata.
 */
package com.caldabex.android.driver.data.mapping

import com.caldabex.android.driver.context.User
import com.caldabex.android.driver.api.model.ApiInvoice
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.offer.Invoice
import com.caldabex.android.driver.network.api.ApiService2
import com.caldabex.android.driver.utils.createSingleOfItems
import io.reactivex.Single
import javax.inject.Inject

class InvoiceRepository @Inject constructor(
    private val company: User.Company,
    private val service: ApiService2
) {

    /**
     * The caller's page is zero-based: it is sent as page + 1 with a fixed page size of 10, so
     * page 0 requests service page 1.
     */
    fun fetchInvoices(state: ApiInvoice.InvoiceState, page: Int): Single<PagedItems<Invoice>> {

        fun fetchReal(): Single<PagedItems<ApiInvoice>> =
            service.getPreInvoices(company.uuid, state, page + 1, 10)

        fun fetchDemo(): Single<PagedItems<ApiInvoice>> =
            createSingleOfItems()

        // The store review account gets placeholder data instead of API results
        return (if (company.name == "Google Play Store test") fetchDemo()
        else fetchReal()).map { apiInvoices ->
            val invoices = apiInvoices.items.map { it.toDomain() }
            // Only the items are converted; meta is reused exactly as returned.
            PagedItems(invoices, apiInvoices.meta)
        }
    }
}
