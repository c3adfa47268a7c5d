/*
 * Lifecycle contract: attach a view, start loading, then stop to release it.
 */
package com.caldabex.android.driver.invoices.pager

interface InvoicesPresenter {
    fun attach(view: InvoicesView)

    fun start()

    fun stop()
}
