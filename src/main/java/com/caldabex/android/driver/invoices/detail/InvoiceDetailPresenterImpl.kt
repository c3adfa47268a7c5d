/*
 * Fetches mission details and mission billing for one invoice from the repository on the IO
 * scheduler and delivers results on the main thread to the attached view; failures go to the error
 * handler. The billing stream turns a null invoice list into an empty one, drops the current
 * invoice, then shows or hides related invoices. Both subscriptions are kept in one
 * CompositeDisposable that detach disposes; once disposed it disposes anything added later, so
 * loads after detach do nothing.
 */
package com.caldabex.android.driver.invoices.detail

import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.offer.Billing
import com.caldabex.android.driver.offer.Invoice
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class InvoiceDetailPresenterImpl(
    private val invoice: Invoice,
    private val missionRepository: MissionRepositoryImpl,
    private val nem: ErrorHandler
) : InvoiceDetailPresenter {

    /**
     * Null before attachView and after detach; every callback goes through ?. so results arriving
     * without a view are dropped.
     */
    private var view: InvoiceDetailView? = null

    private val disposables = CompositeDisposable()

    override fun loadMission(missionUuid: String) {

        val disposable = missionRepository.getMissionDetails(missionUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.setLoading(true) }
            .doFinally { view?.setLoading(false) }
            .subscribe({ showMission(it) }, { e -> reportMissionError(e) })

        disposables.add(disposable)
    }

    override fun loadBilling() {

        val disposable = missionRepository.getMission(invoice.mission!!.uuid!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map<Billing>(EmptyInvoicesMapper)
            .map { billing ->

                // Exclude the current invoice from the related invoices
                val invoices = if (billing.invoices!!.isNotEmpty())
                    // remove drops the first entry equal to the current invoice, e.g. [A, current,
                    // B] becomes [A, B]; if the current invoice was the only one the list becomes
                    // empty and the view hides the related section.
                    billing.invoices.toMutableList().apply { remove(invoice) }
                else billing.invoices

                // copy keeps every other billing field, including the totals showBilling reads.
                billing.copy(invoices = invoices)
            }
            .doOnSubscribe { view?.setLoading(true) }
            .doFinally { view?.setLoading(false) }
            .subscribe({ showBilling(it) }, { e -> reportBillingError(e) })

        disposables.add(disposable)
    }

    override fun attachView(view: InvoiceDetailView) {
        this.view = view
    }

    override fun onMissionDetailClicked() {
        // Uses the mission uuid from the invoice, not from the loaded mission, so it works before
        // loadMission finishes.
        view?.openMissionDetail(invoice.mission!!.uuid!!)
    }

    override fun detach() {
        this.view = null
        disposables.dispose()
    }

    private fun reportMissionError(e: Throwable) {
        nem.handleError(e)
    }

    private fun showMission(mission: Mission) {
        view?.showMission(mission)
    }

    private fun reportBillingError(e: Throwable) {
        nem.handleError(e)
    }

    private fun showBilling(billing: Billing) {
        view?.showBilling(billing)

        // Invoices is never null here after EmptyInvoicesMapper; an empty list hides the related
        // section.
        if (!billing.invoices.isNullOrEmpty()) {
            view?.showRelatedInvoices(billing.invoices)
        } else {
            view?.hideRelatedInvoices()
        }
    }

    /**
     * Replaces a null invoice list with an empty list so the later steps need no null branch.
     */
    private object EmptyInvoicesMapper : Function<Billing, Billing> {
        override fun apply(billing: Billing): Billing {
            return if (billing.invoices != null) billing
            else billing.copy(invoices = emptyList())
        }
    }
}
