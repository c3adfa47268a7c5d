/*
 * Callbacks a presenter uses to show drivers, row removals, updates, loading state and messages.
 */
package com.caldabex.android.driver.drivers.ui

import com.caldabex.android.driver.offer.Driver

interface DriverListView {

    fun showDrivers(drivers: List<Driver>)
    fun onDriverRemoved(driver: Driver)
    fun onDriverUpdated(driver: Driver)
    fun showLoading(show: Boolean)
    fun showMessage(type: Int, driver: Driver)

}
