/*
 * Supplies the Dagger binding for InvoiceListPresenter, pairing the invoice state given to the
 * constructor with repositories and an error handler taken from the enclosing graph.
 */
package com.caldabex.android.driver.invoices.list

import com.caldabex.android.driver.api.model.ApiInvoice
import com.caldabex.android.driver.data.repository.DriverRepository
import com.caldabex.android.driver.data.repository.MissionPageRepository
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
class InvoiceListModule(private val state: ApiInvoice.InvoiceState) {
    /**
     * Unscoped, so each injection builds a new presenter.
     */
    @Provides
    fun provideInvoiceListPresenter(
        invoiceRepo: MissionPageRepository,
        metricRepo: DriverRepository,
        nem: ErrorHandler
    ): InvoiceListPresenter {
        return InvoiceListPresenterImpl(state, invoiceRepo, metricRepo, nem)
    }
}
