/*
 * Holds the driver list for a DriverListView and runs the load, phone update and delete requests
 * against the repository. Each request subscribes on the io scheduler and is observed on the main
 * thread. It turns the view's loading state on when subscribed and off finally, passes errors to
 * the ErrorHandler, and is added to one CompositeDisposable. Results are applied to two in-memory
 * lists: drivers, the full backing list, and filteredDrivers, the subset matching the last
 * non-blank query. The view is optional and every view call is null-safe, so results that arrive
 * after detach update only the lists.
 */
package com.caldabex.android.driver.drivers.ui

import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImpl
import com.caldabex.android.driver.tracking.ErrorHandler
import com.caldabex.android.driver.utils.TextNormalizer
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class DriversListPresenter(
    private val repository: DeliveryRepositoryImpl,
    private val nem: ErrorHandler,
    private val phoneFormatter: PhoneNumberFormatter
) : DriverListPresenter {

    private var view: DriverListView? = null
    /**
     * The full list as last loaded, kept current by phone edits and deletions.
     */
    private val drivers = arrayListOf<Driver>()
    /**
     * The matches for the last non-blank filter query; it is emptied at the start of every
     * filterDrivers call.
     */
    private val filteredDrivers = arrayListOf<Driver>()
    /**
     * Collects the subscription of every request this presenter starts.
     */
    private val disposables = CompositeDisposable()

    // View
    override fun attachView(view: DriverListView) {
        this.view = view
    }

    override fun detach() {
        this.view = null
    }

    // Data
    override fun attach() {
        // A non-empty filter result is shown again without a network call. An empty one, which
        // also results from a blank query or a query with no matches, triggers a fresh load.
        if (filteredDrivers.isNotEmpty()) {
            view?.showDrivers(filteredDrivers)
        } else {
            disposables.add(repository.loadDeliveries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading(true) }
                .doFinally { view?.showLoading(false) }
                .subscribe(
                    { loadedDrivers -> setDrivers(loadedDrivers) },
                    { e -> showLoadError(e) }
                ))
        }
    }

    private fun setDrivers(pagedItems: PagedItems<Driver>) {
        drivers.clear()
        // Only this page's items are kept, and they replace the list rather than being appended to
        // it.
        drivers.addAll(pagedItems.items)
        view?.showDrivers(pagedItems.items)
    }

    private fun showLoadError(e: Throwable) {
        nem.handleError(e)
    }

    override fun updatePhone(driver: Driver, newPhone: String) {
        // Only updates number if the formatted number differs with formatted driver's number
        val oldDriverPhone = phoneFormatter.formatInternational(driver.phone)
        val newDriverPhone = phoneFormatter.formatInternational(newPhone)
        // For example, saving an unchanged number gives equal formatted strings, so no request is
        // sent and no loading is shown. The raw newPhone, not its formatted form, is what gets
        // sent and stored.
        if (newDriverPhone != oldDriverPhone) {
            disposables.add(repository.updateStatus(driver, newPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showLoading(true)
                }
                .doFinally { ->
                    view?.showLoading(false)
                }
                .subscribe(
                    {
                        updateDriverPhone(driver, newPhone)
                    },
                    { e ->
                        showUpdateError(e)
                    }
                ))
        }
    }

    private fun showUpdateError(e: Throwable) {
        nem.handleError(e)
    }

    private fun updateDriverPhone(oldDriver: Driver, newNumber: String) {
        // Update the number
        val updatedDriver = oldDriver.copy(phone = newNumber)

        // The lookup uses Driver equality, so oldDriver must still equal an entry in the list.
        // Removing and then adding at the same index keeps the order, for example a driver at
        // index 2 stays at index 2.
        val position = drivers.indexOf(oldDriver)
        if (position != -1) {
            // Remove the driver with the old number in the backing list
            drivers.removeAt(position)
            // Add the driver with the new number in the backing list
            drivers.add(position, updatedDriver)
        }
        val filteredPosition = filteredDrivers.indexOf(oldDriver)
        if (filteredPosition != -1) {
            // The filtered list is patched as well, so the current filter result shows the new
            // number.
            filteredDrivers[filteredPosition] = updatedDriver
        }
        view?.showMessage(R.string.drivers_phone_update_success, updatedDriver)
        view?.onDriverUpdated(updatedDriver)
    }

    override fun filterDrivers(query: String) {
        // Clear the old filter
        filteredDrivers.clear()
        // toLowerCase with no argument uses the default locale.
        val queryLowerCase = query.toLowerCase()

        // If query is blank display all the drivers list
        if (queryLowerCase.trim() == "") {
            view?.showDrivers(drivers)
            return
        }
        val queryWithoutAccent: String = TextNormalizer.stripAccent(query.toLowerCase())

        // Check and find the matching drivers
        for (driver in drivers) {
            val driverFullName = driver.fullName.toLowerCase()
            val driverFullNameWithoutAccent = TextNormalizer.stripAccent(driverFullName)

            // This is a substring match on the lowercased, accent-stripped full name; for example,
            // the query "ana" matches "Mariana Lopez".
            if (driverFullNameWithoutAccent.contains(queryWithoutAccent)) {
                filteredDrivers.add(driver)
            }
        }

        view?.showDrivers(filteredDrivers)
    }

    override fun deleteDriver(driver: Driver) {
        // The driver is removed on the server by uuid, and the local lists change only after the
        // request succeeds.
        disposables.add(repository.removeDelivery(driver.uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading(true) }
            .doFinally { -> view?.showLoading(false) }
            .subscribe({ removeDriver(driver) }) { e -> showError(e) })
    }

    private fun removeDriver(driver: Driver) {
        val position = drivers.indexOf(driver)
        if (position != -1) {
            // Remove the driver from the backing list
            drivers.removeAt(position)
        }
        // If the driver is not in the filtered list, remove does nothing.
        filteredDrivers.remove(driver)
        view?.showMessage(R.string.drivers_phone_delete_success, driver)
        view?.onDriverRemoved(driver)
    }

    private fun showError(e: Throwable) {
        nem.handleError(e)
    }
}
