package com.caldabex.android.driver.mission.detail.pager.pages.billing

import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.offer.Billing
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.tracking.ErrorHandler

class BillingPresenterImpl(
    private val mission: Mission,
    private val repository: MissionRepositoryImpl,
    private val nem: ErrorHandler
) : BillingPresenter {

    private var view: BillingView? = null
    private var disposable: h.a.z.b? = null

    override fun detach() {
        // Dispose first so the pending load is cancelled before the view is dropped.
        disposable?.dispose()
        this.view = null
    }

    override fun attach(view: BillingView) {
        this.view = view
    }

    override fun loadBilling() {
        disposable = repository.getMission(mission.uuid)
                .r(h.a.f0.a_2.b())
                .o(h.a.y.b.a_2.a())
                .p(::onLoadBillingSucceed, ::onLoadBillingFail)
    }

    /**
     * Errors go to the handler only; the view is not told.
     */
    private fun onLoadBillingFail(e: Throwable) {
        nem.handleError(e)
    }

    private fun onLoadBillingSucceed(billing: Billing) {
        // A result arriving after detach finds view null and is dropped.
        view?.showBilling( billing )
    }
}
