/*
 * Screen operations the presenter calls to show loading, drivers and the selection, and to open
 * the add or summary screens.
 */
package com.caldabex.android.driver.booking.pickdriver

import com.caldabex.android.driver.model.v2.Driver

interface PickDriverView {

    fun showLoading(visible: Boolean)

    fun showDrivers(drivers: List<Driver>)

    fun showSelectedDriver(driver: Driver)

    fun clearSelectedDriver()

    fun setButtonsVisible(visible: Boolean)

    fun openAddDriver()

    fun openBookingSummary(driver: Driver?)
}
