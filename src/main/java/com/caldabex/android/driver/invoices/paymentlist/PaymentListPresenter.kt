/*
 * Contract that the payment list fragment calls into for paging loads, refresh, item taps, and
 * attaching or detaching its view.
 */
package com.caldabex.android.driver.invoices.paymentlist

import com.caldabex.android.driver.offer.Payment

interface PaymentListPresenter {
    fun loadPayments(currentPage: Int)
    fun attachView(view: PaymentListView)
    fun onPaymentClicked(payment: Payment)
    fun onRefresh()
    fun detach()
}
