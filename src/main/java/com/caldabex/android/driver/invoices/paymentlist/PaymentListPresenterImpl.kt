/*
 * Fetches payment pages from the repository on the IO scheduler and delivers them to the attached
 * view on the main thread. Each result carries a flag saying whether it replaces or extends the
 * list: refresh requests page 0 with a forced reset, and scroll loads append. Errors go to the
 * error handler, not to the view. The view reference is nullable, so results that arrive after
 * detach are dropped.
 */
package com.caldabex.android.driver.invoices.paymentlist

import com.caldabex.android.driver.offer.Payment
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PaymentListPresenterImpl(
    private val repository: PaymentListRepository,
    private val errorReporter: ErrorHandler
) : PaymentListPresenter {

    private var view: PaymentListView? = null
    private val disposables = CompositeDisposable()

    override fun detach() {
        // A disposed CompositeDisposable also disposes anything added to it later, so after detach
        // any new fetch is cancelled at once.
        disposables.dispose()
        view = null
    }

    override fun loadPayments(currentPage: Int) {
        fetchPayments(currentPage, false)
    }

    override fun attachView(view: PaymentListView) {
        this.view = view
    }

    override fun onPaymentClicked(payment: Payment) {
        view?.openPaymentDetail(payment)
    }

    override fun onRefresh() {
        // Page 0 with forceUpdate tells the view to clear its list and reset paging before showing
        // the result.
        fetchPayments(0, forceUpdate = true)
    }

    private fun fetchPayments(page: Int, forceUpdate: Boolean) {
        disposables.add(repository
            .fetchPayments(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading(true) }
            .doFinally { view?.showLoading(false) }
            .subscribe(
                { result -> notifyView(result.items, forceUpdate) },
                { error -> reportError(error) }
            ))
    }


    private fun reportError(error: Throwable) {
        errorReporter.handleError(error)
    }

    private fun notifyView(items: List<Payment>, forceUpdate: Boolean) {
        view?.showPayments(items, forceUpdate)
    }
}
