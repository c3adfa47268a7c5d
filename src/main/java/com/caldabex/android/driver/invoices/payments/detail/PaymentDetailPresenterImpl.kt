/*
 * Fetches the invoices of one payment on the io scheduler and hands them, with their summed
 * totals, to the view on the main thread. attach and detach share one Disposable to start and
 * cancel the fetch. The view is nullable, so results are dropped when no view is attached, and
 * errors go to ErrorHandler.
 */
package com.caldabex.android.driver.invoices.payments.detail

import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.invoices.paymentlist.PaymentListRepository
import com.caldabex.android.driver.offer.Invoice
import com.caldabex.android.driver.offer.Payment
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PaymentDetailPresenterImpl(
    private val payment: Payment,
    private val repository: PaymentListRepository,
    private val nem: ErrorHandler
) : PaymentDetailPresenter {

    private var view: PaymentDetailView? = null
    private var disposable: Disposable? = null

    /**
     * The fetch in flight is disposed and the view is cleared.
     */
    override fun detach() {
        disposable?.dispose()
        view = null
    }

    override fun attach() {
        // Disposing first means a repeated attach never leaves two fetches running.
        disposable?.dispose()
        disposable = repository.fetchInvoices(payment.uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handleLoaded, this::handleLoadError)
    }

    override fun attachView(view: PaymentDetailView) {
        this.view = view
    }

    private fun handleLoadError(e: Throwable) {
        nem.handleError(e)
    }

    private fun handleLoaded(result: PagedItems<Invoice>) {
        view?.showRelatedInvoices(result.items)
        // amountVatAmount sums vatIncludedAmount and totalVatAmount sums amount. For example,
        // invoices (amount 1000, incl 1200) and (2500, 3000) give showTotalAmounts(3500, 4200),
        // with the excluded total first. An empty list gives 0 and 0.
        var amountVatAmount = 0
        var totalVatAmount = 0
        result.items.forEach {
            amountVatAmount += it.vatIncludedAmount
            totalVatAmount += it.amount
        }
        view?.showTotalAmounts(totalVatAmount, amountVatAmount)
    }
}
