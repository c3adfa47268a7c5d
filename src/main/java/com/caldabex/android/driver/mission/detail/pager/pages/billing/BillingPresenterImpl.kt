/*
 * Fetches the mission fixed at construction from the repository on the IO scheduler and delivers
 * the resulting Billing to the attached view on the main thread. Failures go to the error handler.
 * The view is held only between attach and detach, and a result that arrives while no view is
 * attached is dropped.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.billing

import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.offer.Billing
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BillingPresenterImpl(
    private val mission: Mission,
    private val repository: MissionRepositoryImpl,
    private val nem: ErrorHandler
) : BillingPresenter {

    private var view: BillingView? = null
    private var disposable: Disposable? = null

    /**
     * Disposing first stops an in-flight load from calling back after the view reference is
     * cleared.
     */
    override fun detach() {
        disposable?.dispose()
        this.view = null
    }

    override fun attach(view: BillingView) {
        this.view = view
    }

    override fun loadBilling() {
        disposable = repository.getMission(mission.uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onLoadBillingSucceed, ::onLoadBillingFail)
    }

    private fun onLoadBillingFail(e: Throwable) {
        nem.handleError(e)
    }

    private fun onLoadBillingSucceed(billing: Billing) {
        view?.showBilling( billing )
    }
}
