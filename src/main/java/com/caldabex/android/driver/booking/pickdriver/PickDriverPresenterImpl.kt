/*
 * Drives the pick-driver screen: it loads drivers off the main thread, keeps the current selection
 * and tells the attached view what to show or open. The view must be attached before loadDrivers
 * for loading and results to appear, and every view call is skipped while no view is attached. The
 * selection set through selectDriver is what onSubmitClicked passes on to the booking summary.
 */
package com.caldabex.android.driver.booking.pickdriver

import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImpl
import com.caldabex.android.driver.model.v2.Driver
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PickDriverPresenterImpl(
    private val repository: DeliveryRepositoryImpl,
    private val nem: ErrorHandler,
    private val firebaseAnalyticsTracker: AnalyticsTracker
) : PickDriverPresenter {

    /**
     * Holds the load subscription; after detachView disposes it, any later add is disposed
     * immediately, so this instance cannot load again.
     */
    private val disposables = CompositeDisposable()
    private var view: PickDriverView? = null
    private var selectedDriver: Driver? = null

    override fun attachView(view: PickDriverView) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
        this.disposables.dispose()
    }

    override fun loadDrivers() {
        // Loading shows on subscribe and hides in doFinally, which runs on success, error or
        // disposal; results are delivered on the main thread.
        disposables.add(
            repository.loadDeliveries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading(true) }
                .doFinally { view?.showLoading(false) }
                .subscribe(
                    { showDrivers(it.items) },
                    { showLoadError(it) }
                )
        )
    }

    override fun selectDriver(driver: Driver) {
        selectedDriver = driver
        view?.showSelectedDriver(driver)
        view?.setButtonsVisible(true)
    }

    override fun deselectDriver(driver: Driver) {
        selectedDriver = null
        view?.clearSelectedDriver()
        view?.setButtonsVisible(false)
    }

    override fun onAddDriverClicked() {
        view?.openAddDriver()
        firebaseAnalyticsTracker.track(R.string.fa_event_create_driver)
    }

    /**
     * The event is tracked on every click, but the summary opens only when a driver is selected.
     */
    override fun onSubmitClicked() {
        firebaseAnalyticsTracker.track(R.string.fa_event_offer_book_summary)
        selectedDriver?.let {
            view?.openBookingSummary(it)
        }
    }

    override fun onSkipClicked() {
        // Null passes no driver on to the summary step.
        view?.openBookingSummary(null)
    }

    private fun showDrivers(drivers: List<Driver>) {
        view?.showDrivers(drivers)
    }

    private fun showLoadError(throwable: Throwable) {
        // Errors are handled with the load-failure string as the default message.
        nem.handleError(throwable, defaultRes = R.string.all_error_cannot_load_data)
    }
}
