/*
 * Loads invoice pages and pending totals for one invoice state through RxJava and passes the
 * results to an attached InvoiceListView. Each load runs on the io scheduler and delivers on the
 * main thread. It turns the loading indicator on at subscription and off when it ends, and is held
 * in one CompositeDisposable. Errors from both loads go to the ErrorHandler. attachView must come
 * first, since every callback is dropped while view is null.
 */
package com.caldabex.android.driver.invoices.list

import com.caldabex.android.driver.api.model.ApiInvoice
import com.caldabex.android.driver.data.repository.DriverRepository
import com.caldabex.android.driver.data.repository.MissionPageRepository
import com.caldabex.android.driver.offer.Invoice
import com.caldabex.android.driver.offer.InvoicesMetric
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class InvoiceListPresenterImpl(
    private val state: ApiInvoice.InvoiceState,
    private val invoiceRepo: MissionPageRepository,
    private val metricRepo: DriverRepository,
    private val nem: ErrorHandler
) : InvoiceListPresenter {
    private val disposables = CompositeDisposable()
    private var view: InvoiceListView? = null

    override fun attachView(view: InvoiceListView) {
        this.view = view
    }

    /**
     * Disposing the composite cancels pending loads, so no result reaches the view after this.
     * RxJava also disposes any load added to it later, so a detached instance loads nothing more.
     */
    override fun detach() {
        disposables.dispose()
        view = null
    }

    override fun loadPage(page: Int) {
        fetchPage(page, forceUpdate = false)
    }

    override fun loadTotals() {
        disposables.add(
            metricRepo.loadDriver()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading(true) }
                .doFinally { view?.showLoading(false) }
                .subscribe(
                    { metric ->
                        deliverTotals(metric)
                    },
                    { throwable ->
                        reportTotalsError(throwable)
                    }))
    }

    override fun onInvoiceSelected(invoice: Invoice) {
        view?.openInvoice(invoice)
    }

    override fun onRefresh() {
        // This always asks for page 0 with forceUpdate, which makes the view replace its list
        // instead of appending to it.
        fetchPage(page = 0, forceUpdate = true)
    }

    private fun fetchPage(page: Int, forceUpdate: Boolean) {
        disposables.add(
            invoiceRepo.loadPage(state, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading(true) }
                .doFinally { view?.showLoading(false) }
                .subscribe(
                    { missions ->
                        deliverInvoices(missions.items, forceUpdate)
                    },
                    { throwable ->
                        reportListError(throwable)
                    }))
    }

    private fun deliverInvoices(invoices: List<Invoice>, forceUpdate: Boolean) {
        view?.showInvoices(invoices, forceUpdate)
    }

    // Totals are only shown when there is a pending amount
    private fun deliverTotals(metric: InvoicesMetric) {
        // For example, a pending amount of 0 calls nothing on the view.
        if (metric.amounts.pending > 0) {
            view?.showTotals(metric.counts.pending, metric.amounts.pending)
        }
    }

    private fun reportListError(throwable: Throwable) {
        nem.handleError(throwable)
    }

    private fun reportTotalsError(throwable: Throwable) {
        nem.handleError(throwable)
    }
}
