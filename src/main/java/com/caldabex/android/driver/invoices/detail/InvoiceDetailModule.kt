/*
 * Dagger module that holds the invoice from the intent and hands it, with the mission repository
 * and error handler, to a new presenter on each injection.
 */
package com.caldabex.android.driver.invoices.detail

import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.offer.Invoice
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
class InvoiceDetailModule(private val invoice: Invoice) {

    @Provides
    fun provideInvoicePresenter(
        missionRepo: MissionRepositoryImpl,
        nem: ErrorHandler
    ): InvoiceDetailPresenter {
        return InvoiceDetailPresenterImpl(invoice, missionRepo, nem)
    }
}
