/*
 * Loads the driver's invoice metrics on an IO thread and passes the pending and paid counts to the
 * attached view on the main thread. Failures go to the error handler. Callers must attach a view
 * before calling start, and stop disposes the load and drops the view.
 */
package com.caldabex.android.driver.invoices.pager

import com.caldabex.android.driver.data.repository.DriverRepository
import com.caldabex.android.driver.offer.InvoicesMetric
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class InvoicesPresenterImpl(
    private val repository: DriverRepository,
    private val nem: ErrorHandler
) : InvoicesPresenter {

    private var view: InvoicesView? = null
    private var disposable: Disposable? = null

    override fun attach(view: InvoicesView) {
        this.view = view
    }

    override fun start() {
        disposable = repository.loadDriver()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ this.showInvoices(it) }, { this.logError(it) })
    }

    override fun stop() {
        disposable?.dispose()
        // After the view is cleared, a result that still arrives has no effect, because
        // showInvoices skips the update when the view is null.
        view = null
    }

    private fun logError(e: Throwable) {
        nem.handleError(e)
    }

    private fun showInvoices(invoiceMetrics: InvoicesMetric) {
        view?.updateBadgeCounts(invoiceMetrics.counts.pending, invoiceMetrics.counts.paid)
    }
}
