/*
 * Passes payment and invoice requests straight to the remote data source, giving the presenter a
 * single dependency that returns RxJava Singles of domain page objects.
 */
package com.caldabex.android.driver.invoices.paymentlist

import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.offer.Invoice
import com.caldabex.android.driver.offer.Payment
import io.reactivex.Single
import javax.inject.Inject

class PaymentListRepository @Inject constructor(
    private val remoteDataSource: PaymentListRemoteDataSource
) {
    fun fetchInvoices(paymentId: String): Single<PagedItems<Invoice>> {
        return remoteDataSource.fetchInvoices(paymentId)
    }

    fun fetchPayments(page: Int): Single<PagedItems<Payment>>{
        return remoteDataSource.fetchPayments(page)
    }
}
