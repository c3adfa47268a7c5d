/*
 * Sits between the driver picking screen and the delivery repository. loadDrivers fetches the list
 * on an IO thread and delivers the items on the main thread. It shows the loading state for the
 * whole request and reports failures through ErrorHandler with a fallback message. The remaining
 * methods forward straight to the view. Because the view reference is cleared on detach, late
 * callbacks do nothing.
 */
package com.caldabex.android.driver.drivers.pick

import com.caldabex.android.driver.R
import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImpl
import com.caldabex.android.driver.tracking.ErrorHandler
import com.caldabex.android.driver.model.v2.Driver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the driver picking screen.
 */
class PickDriverPresenterImpl(
        private val repository: DeliveryRepositoryImpl,
        private val errorReporter: ErrorHandler) : PickDriverPresenter {
    /**
     * Null before attach and after detach; every use goes through ?. so calls in those states are
     * ignored.
     */
    private var view: PickDriverView? = null
    private val disposables = CompositeDisposable()


    override fun attach(view: PickDriverView) {
        this.view = view
    }

    override fun loadDrivers() {
        // The subscription is kept in disposables so detach can cancel it.
        disposables.add(repository.loadDeliveries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading(true) }
                .doFinally { view?.showLoading(false) }
                .subscribe({ onDriversLoaded(it.items) }, { onLoadError(it) }))
    }

    private fun onLoadError(it: Throwable) {
        // The string resource is passed as the fallback message for this error.
        errorReporter.handleError(it, defaultRes = R.string.all_error_cannot_load_data)
    }

    private fun onDriversLoaded(items: List<Driver>) {
        view?.showDrivers(items)
    }

    override fun selectDriver(selectedDriver: Driver) {
        view?.showSelectedDriver(selectedDriver)
        // Always true: making a selection swaps the add button for the submit button.
        view?.setButtonsVisible(true)
    }

    override fun confirmDriver(selectedDriver: Driver) {
        view?.returnDriver(selectedDriver)
    }

    override fun onAddDriverClicked() {
        view?.openAddDriver()
    }

    override fun detach() {
        view = null
        // Disposing cancels any load still running, so its result never reaches the view.
        disposables.dispose()
    }
}
