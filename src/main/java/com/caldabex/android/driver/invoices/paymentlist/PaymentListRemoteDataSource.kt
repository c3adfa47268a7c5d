/*
 * Fetches payments, and the invoices of one payment, for the injected company from the API
 * service, then maps each response to domain page objects. When the company's name equals the
 * constant below, it skips the network and uses the result of createSingleOfItems instead. Both
 * methods run the same mapper step on either source.
 */
package com.caldabex.android.driver.invoices.paymentlist

import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.api.model.ApiInvoice
import com.caldabex.android.driver.api.model.ApiPayment
import com.caldabex.android.driver.context.User.Company
import com.caldabex.android.driver.network.api.ApiService2
import com.caldabex.android.driver.offer.Invoice
import com.caldabex.android.driver.offer.Payment
import com.caldabex.android.driver.utils.createSingleOfItems
import io.reactivex.Single
import javax.inject.Inject

class PaymentListRemoteDataSource @Inject constructor(
    private val company: Company,
    private val service: ApiService2
) {
    companion object {
        private const val GOOGLE_PLAY_STORE_TEST = "Google Play Store test"
    }

    fun fetchInvoices(paymentId: String): Single<PagedItems<Invoice>> {
        val observable =
            if(company.name == GOOGLE_PLAY_STORE_TEST) createSingleOfItems<ApiInvoice>()
            else service.getPaymentInvoices(company.uuid, paymentId)
        // The invoice id path passes the company uuid and the payment id to the service unchanged.
        return observable.map(InvoiceListMapper)
    }

    fun fetchPayments(page: Int): Single<PagedItems<Payment>>{
        val observable =
            if(company.name == GOOGLE_PLAY_STORE_TEST) createSingleOfItems<ApiPayment>()
            else service.getPayments(company.uuid, page+1, 10)
        return observable.map(PaymentListMapper)
    }
}
