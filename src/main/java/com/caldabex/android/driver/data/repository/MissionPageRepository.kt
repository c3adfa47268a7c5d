/*
 * Loads invoices one page at a time by passing each request to InvoiceRepository.
 */
package com.caldabex.android.driver.data.repository

import com.caldabex.android.driver.api.model.ApiInvoice.InvoiceState
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.data.mapping.InvoiceRepository
import com.caldabex.android.driver.offer.Invoice
import io.reactivex.Single
import javax.inject.Inject

class MissionPageRepository @Inject constructor(
        private val remoteDataSource: InvoiceRepository
) {

    /**
     * The invoice state and page number go to fetchInvoices as given, with no bounds check in this
     * class.
     */
    fun loadPage(state: InvoiceState, page: Int): Single<PagedItems<Invoice>> =
            remoteDataSource.fetchInvoices(state, page)

}
