/*
 * Callbacks the presenter uses to render payments, toggle the loading indicator and open a
 * payment's detail.
 */
package com.caldabex.android.driver.invoices.paymentlist

import com.caldabex.android.driver.offer.Payment

interface PaymentListView {
    fun showPayments(payments: List<Payment>, forceUpdate: Boolean)
    fun showLoading(active: Boolean)
    fun openPaymentDetail(payment: Payment)
}
