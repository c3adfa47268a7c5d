/*
 * Callbacks the presenter makes on the activity: show the list, the loading state and the
 * selection, toggle the buttons, return the result, open the add screen.
 */
package com.caldabex.android.driver.drivers.pick

import com.caldabex.android.driver.model.v2.Driver

interface PickDriverView {
    fun showDrivers(drivers: List<Driver>)
    fun showLoading(loading: Boolean)
    fun showSelectedDriver(selectedDriver: Driver)
    fun returnDriver(selectedDriver: Driver)
    fun setButtonsVisible(visible: Boolean)
    fun openAddDriver()
}
