/*
 * Presenter contract: attachView sets the screen, attach loads data, detach stops and clears.
 */
package com.caldabex.android.driver.invoices.payments.detail

interface PaymentDetailPresenter {
    fun detach()
    fun attach()
    fun attachView(view: PaymentDetailView)
}
