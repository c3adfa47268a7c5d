/*
 * Keeps the current Driver, runs repository calls on the io scheduler, delivers results on the
 * main thread to the attached navigator, and sends failures to ErrorHandler. Every subscription
 * goes into one CompositeDisposable that detach disposes.
 */
package com.caldabex.android.driver.drivers.detail

import com.caldabex.android.driver.R
import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.offer.MissionsMetric
import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImpl
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

class DriverDetailPresenterImpl(
        private var driver: Driver,
        private val repository: DeliveryRepositoryImpl,
        private val nem: ErrorHandler
) : DriverDetailView {

    private val disposables = CompositeDisposable()

    /**
     * Null until attachView and after detach; every callback goes through it, so results
     * arriving then are dropped.
     */
    private var view: DriverDetailNavigator? = null

    override fun detach() {
        // A disposed CompositeDisposable also disposes anything added later, so calls made after
        // detach are cancelled at once and the presenter cannot be reused.
        disposables.dispose()
        view = null
    }

    /**
     * Metrics are fetched by driver uuid; on error only the handler is told, so the card keeps its
     * previous values.
     */
    override fun loadMetrics() {
        disposables.add(repository.fetchDelivery(driver.uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<MissionsMetric> { metric -> showMetricsOnView(metric) },
                        Consumer<Throwable> { showLoadError(it) }))
    }

    override fun onDeleteClicked() {
        view?.showDelete(driver)
    }

    override fun onEditClicked() {
        view?.showEdit(driver)
    }

    override fun deleteDriver() {
        disposables.add(repository.removeDelivery(driver.uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action { closeView() },
                        Consumer<Throwable> {
                            showDeleteError(it)
                        }))
    }


    override fun attachView(view: DriverDetailNavigator) {
        this.view = view
    }

    override fun updatePhone(newPhone: String) {
        // The repository call only completes; toSingle then copies the driver with the new phone,
        // reading the field when the call finishes, and updateDriver stores that copy so later
        // edits and deletes use it.
        disposables.add(repository.updateStatus(driver, newPhone)
                .subscribeOn(Schedulers.io())
                .toSingle(Callable { driver.copy(phone = newPhone) })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Driver> { newDriver -> updateDriver(newDriver) },
                        Consumer<Throwable> { showPhoneError(it) })
        )
    }

    private fun updateDriver(newDriver: Driver) {
        driver = newDriver
        view?.showDriver(newDriver)
    }

    private fun showMetricsOnView(metric: MissionsMetric) {
        view?.showMetrics(metric)
    }

    private fun closeView() {
        view?.close()
    }

    private fun showDeleteError(e: Throwable) {
        // Delete failures pass a default message resource, while load and phone failures rely on
        // the handler's own default.
        nem.handleError(e, defaultRes = R.string.driverdetail_error_delete_driver)
    }

    private fun showLoadError(e: Throwable) {
        nem.handleError(e)
    }

    private fun showPhoneError(e: Throwable) {
        nem.handleError(e)
    }
}
